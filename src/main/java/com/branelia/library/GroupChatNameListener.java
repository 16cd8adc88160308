/*
 * Observer that shows the notified group's groupname as the chat screen title; notify only
 * forwards to showGroupName.
 */
package com.branelia.library;

import com.branelia.event.GroupObserver;
import com.branelia.network.model.GroupModel;

class GroupChatNameListener implements GroupObserver {
    final GroupChatActivity activity;

    GroupChatNameListener(GroupChatActivity activity) {
        this.activity = activity;
    }

    public void showGroupName(GroupModel flag) {
        // The model is read without a null check, so callers must pass a non-null group.
        activity.titleView.setText(flag.groupname);
    }

    @Override
    public void notify(GroupModel object) {
        showGroupName(object);
    }
}
