/*
 * Opens a member's space when the VIP avatar layout is tapped. It applies the same mode check as
 * the plain avatar listener.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.network.model.HDChildrenModel;

class ChildNameClickListener implements View.OnClickListener {
    final GroupChildrenAdapter adapter;
    final HDChildrenModel model;

    ChildNameClickListener(GroupChildrenAdapter adapter, HDChildrenModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        if (!adapter.activity.isManager && !adapter.activity.isOwner) {
            ChildrenSpaceActivity.launchById(adapter.context, false, model.childrenId);
        }
    }
}
