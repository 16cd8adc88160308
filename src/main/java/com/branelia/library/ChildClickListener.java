/*
 * Opens a member's space when their plain avatar is tapped, but only when neither edit mode is on.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.network.model.HDChildrenModel;

class ChildClickListener implements View.OnClickListener {
    final GroupChildrenAdapter adapter;
    final HDChildrenModel model;

    ChildClickListener(GroupChildrenAdapter adapter, HDChildrenModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // Either mode flag being set suppresses navigation. The false argument goes to launchById
        // unchanged.
        if (!adapter.activity.isManager && !adapter.activity.isOwner) {
            ChildrenSpaceActivity.launchById(adapter.context, false, model.childrenId);
        }
    }
}
