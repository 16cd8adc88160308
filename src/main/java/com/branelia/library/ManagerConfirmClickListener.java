/*
 * Toggles the isManager mode of the group space screen and turns isOwner mode off in either case.
 * Leaving isManager mode sends the selected members for removal.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.network.model.HDChildrenModel;
import com.belbebex.guaeng.R;

class ManagerConfirmClickListener implements View.OnClickListener {
    final GroupSpaceActivity activity;

    ManagerConfirmClickListener(GroupSpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.isOwner = false;
        activity.deleteMemberButton.setImageResource(R.drawable.del_member);
        if (activity.isManager) {
            activity.isManager = false;
            activity.setManagerButton.setImageResource(R.drawable.set_manager);

            // comma-separated ids of all members marked with role 2
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < activity.members.size(); i++) {
                HDChildrenModel children = activity.members.get(i);
                if (children.role == 2) {
                    sb.append(children.childrenId + ",");
                }
            }
            // Ids 5 (role 2), 7 (role 0) and 9 (role 2) give "5,9," with a trailing comma. When no
            // member is selected, an empty string is still sent.
            activity.removeMember(sb.toString());
        } else {
            activity.isManager = true;
            activity.setManagerButton.setImageResource(R.drawable.set_manager_config);
        }
        // Refreshing the grid makes bindChildView show or hide each cell's setting button for the
        // new mode.
        activity.adapter.notifyDataSetChanged();
    }
}
