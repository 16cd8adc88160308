/*
 * Maps the chat list's two pull gestures to loads: pulling down starts a non-refresh load, whose
 * page MessageListCallback inserts at the top, and pulling up reloads the whole list.
 */
package com.branelia.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 聊天消息列表刷新事件监听器
 * 
 */
class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

		final GroupChatFragment fragment;
		
		PullRefreshListener(GroupChatFragment fragment){
			this.fragment=fragment;
		}
	
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			fragment.loadMessages(false);
		}
		
		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			fragment.loadMessages(true);
		}
	
}
