package com.branelia.library;

import android.view.View;

/**
 * Exits the group at once, with no confirmation dialog.
 */
class GroupSpaceActionOneListener implements View.OnClickListener {
    final GroupSpaceActivity activity;

    GroupSpaceActionOneListener(GroupSpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitGroup();
    }
}
