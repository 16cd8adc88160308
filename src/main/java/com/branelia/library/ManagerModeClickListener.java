/*
 * Toggles the isOwner mode of the group space screen and swaps the delete icon to match. isManager
 * mode is always turned off first.
 */
package com.branelia.library;

import android.view.View;

import com.belbebex.guaeng.R;

class ManagerModeClickListener implements View.OnClickListener {
    final GroupSpaceActivity activity;

    ManagerModeClickListener(GroupSpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.isManager = false;
        activity.setManagerButton.setImageResource(R.drawable.set_manager);
        if (activity.isOwner) {
            activity.isOwner = false;
            activity.deleteMemberButton.setImageResource(R.drawable.del_member);
        } else {
            activity.isOwner = true;
            activity.deleteMemberButton.setImageResource(R.drawable.del_member_finish);
        }
        // Rebinding applies the new flags to every cell's delete and setting buttons.
        activity.adapter.notifyDataSetChanged();
    }
}
