/*
 * Observer that finishes the group chat activity on every notification. The Boolean it receives is
 * never read, so true and false both close the screen.
 */
package com.branelia.library;

import com.branelia.event.BooleanObserver17;

class GroupChatFinishListener implements BooleanObserver17 {
    final GroupChatActivity activity;

    GroupChatFinishListener(GroupChatActivity activity) {
        this.activity = activity;
    }

    public void finishActivity(Boolean flag) {
        activity.finish();
    }

    @Override
    public void notify(Boolean object) {
        finishActivity(object);
    }
}
