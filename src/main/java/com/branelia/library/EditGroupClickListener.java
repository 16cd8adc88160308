/*
 * Opens the group creation screen with the activity's current group object, passed as it is.
 */
package com.branelia.library;

import android.view.View;

class EditGroupClickListener implements View.OnClickListener {
    final GroupSpaceActivity activity;

    EditGroupClickListener(GroupSpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CreateGroupActivity.start(activity, activity.group);
    }
}
