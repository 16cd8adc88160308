/*
 * Click handler that opens the group space screen for the chat activity's current groupModel,
 * launched from the chat activity.
 */
package com.branelia.library;

import android.view.View;

class GroupChatSpaceClickListener implements View.OnClickListener {
    final GroupChatActivity activity;

    GroupChatSpaceClickListener(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        GroupSpaceActivity.launch(activity, activity.groupModel);
    }
}
