/*
 * Click handler that closes the group chat screen by finishing its activity.
 */
package com.branelia.library;

import android.view.View;

class GroupChatBackListener implements View.OnClickListener {
    final GroupChatActivity activity;

    GroupChatBackListener(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
