/*
 * Works like the plain avatar listener but is bound to the VIP avatar layout, so a tap opens the
 * child's space whichever avatar view is visible.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.network.model.HDChildrenModel;

class ViewChildSpaceVipListener implements View.OnClickListener {
    final InviteChildrenAdapter adapter;
    final HDChildrenModel model;

    ViewChildSpaceVipListener(InviteChildrenAdapter adapter, HDChildrenModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        ChildrenSpaceActivity.launchById(adapter.context, false, model.childrenId);
    }
}
