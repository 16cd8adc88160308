/*
 * Scrolls the chat list to its last message, the final index of messageList; it is run after a
 * full reload.
 */
package com.branelia.library;

class ScrollToBottomTask implements Runnable{

    final LoadMessagesCallback owner;

    ScrollToBottomTask(LoadMessagesCallback owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.chatListView.getRefreshableView().setSelection(owner.activity.messageList.size() - 1);
    }
}
