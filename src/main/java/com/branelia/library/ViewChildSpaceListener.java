/*
 * Opens the space of the child in an invite row when its plain avatar is tapped. There is no mode
 * check, and the adapter's context is used for the launch.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.network.model.HDChildrenModel;

class ViewChildSpaceListener implements View.OnClickListener {
    final InviteChildrenAdapter adapter;
    final HDChildrenModel model;

    ViewChildSpaceListener(InviteChildrenAdapter adapter, HDChildrenModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        ChildrenSpaceActivity.launchById(adapter.context, false, model.childrenId);
    }
}
