package com.branelia.library;

import android.view.View;

/**
 * Clears the group's chat messages at once, with no confirmation dialog.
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
