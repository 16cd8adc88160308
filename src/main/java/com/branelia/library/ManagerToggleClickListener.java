/*
 * Toggles one member's selection in isManager mode by editing the shared model's role, with no
 * request sent. ManagerConfirmClickListener later collects the members whose role is 2.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.network.model.HDChildrenModel;
import com.belbebex.guaeng.R;

class ManagerToggleClickListener implements View.OnClickListener {
    final GroupChildrenAdapter adapter;
    final HDChildrenModel model;
    final GroupChildrenViewHolder holder;

    ManagerToggleClickListener(GroupChildrenAdapter adapter, HDChildrenModel model, GroupChildrenViewHolder holder) {
        this.adapter = adapter;
        this.model = model;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.activity.role != null) {
            // Only a caller with role 1 may toggle. Other roles see a hint, and a null role does
            // nothing.
            if (adapter.activity.role.role == 1) {
                // Role 1 members never change. A role 2 member becomes 0 with the unselected
                // image. Any other role becomes 2 with the selected image, so a role 0 member goes
                // to 2 and a second tap returns it to 0.
                if (model.role != 1) {
                    if (model.role == 2) {
                        holder.settingButton
                                .setImageResource(R.drawable.group_children_select_no);
                        model.role = 0;
                    } else {
                        holder.settingButton
                                .setImageResource(R.drawable.group_children_select_yes);
                        model.role = 2;
                    }
                }
            } else {
                adapter.activity.showToast(adapter.activity.getResources().getString(
                        R.string.group_setmanager_hint));
            }
        }
    }
}
