/*
 * Handles a tap on a member's delete button, and acts only while the activity's isOwner flag is
 * set.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.AppParams;
import com.branelia.network.model.HDChildrenModel;
import com.belbebex.guaeng.R;

class DeleteChildClickListener implements View.OnClickListener {
    final GroupChildrenAdapter adapter;
    final HDChildrenModel model;

    DeleteChildClickListener(GroupChildrenAdapter adapter, HDChildrenModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        if (adapter.activity.isOwner) {
            // activity.role is read without a null check, so a role must already have been stored
            // from the member reply. A role of 0 or below shows a hint instead.
            if (adapter.activity.role.role > 0) {
                String ownerId = AppParams.getInstance().getUserId();
                // The user id string is compared with the member id as text, so childrenId 42
                // becomes "42". A match shows a hint and returns, so the current user's own id
                // never reaches setManager.
                if (ownerId.equals("" + model.childrenId)) {
                    adapter.activity.showToast(adapter.activity.getResources().getString(
                            R.string.group_del_shelf_hint));
                    return;
                }
                adapter.activity.setManager(String.valueOf(model.childrenId));
            } else {
                adapter.activity.showToast(adapter.activity.getResources().getString(
                        R.string.group_del_children_hint));
            }

        }
    }
}
