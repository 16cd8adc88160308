/*
 * Handles a tap by asking the activity to show its exit dialog rather than leaving at once.
 */
package com.branelia.library;

import android.view.View;

class GroupSpaceActionTwoListener implements View.OnClickListener {
    final GroupSpaceActivity activity;

    GroupSpaceActionTwoListener(GroupSpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showExitDialog();
    }
}
