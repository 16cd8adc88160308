/*
 * Connects the pull-to-refresh chat list to the chat screen's message loading. Pulling down calls
 * loadMessages(false) and pulling up calls loadMessages(true).
 */
package com.branelia.library;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ChatRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>{
    final ChatActivity activity;

    ChatRefreshListener(ChatActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadMessages(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadMessages(true);
    }
}
