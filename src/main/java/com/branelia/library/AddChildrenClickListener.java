/*
 * Opens the invite screen for the group held by the adapter's activity when the add cell is
 * tapped.
 */
package com.branelia.library;

import android.view.View;

class AddChildrenClickListener implements View.OnClickListener {
    final GroupChildrenAdapter adapter;

    AddChildrenClickListener(GroupChildrenAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // With no group object there is no id to pass, so the tap does nothing.
        if (adapter.activity.group != null) {
            GroupInviteChildrenActivity.start(adapter.activity, adapter.activity.group.groupId);
        }
    }
}
