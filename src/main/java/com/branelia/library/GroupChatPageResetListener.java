/*
 * Observer that moves the chat pager back to its first page on any notification; the Boolean it
 * receives is not read.
 */
package com.branelia.library;

import com.branelia.event.BooleanObserver1;

class GroupChatPageResetListener implements BooleanObserver1 {
    final GroupChatActivity activity;

    GroupChatPageResetListener(GroupChatActivity activity) {
        this.activity = activity;
    }

    public void selectFirstPage(Boolean flag) {
        activity.chatPager.setCurrentItem(0);
    }

    @Override
    public void notify(Boolean object) {
        selectFirstPage(object);
    }
}
