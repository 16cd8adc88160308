/*
 * Both pull gestures load homework: pulling down calls loadLearnList with true and pulling up with
 * false. In GroupChatLearnResponseCallback, that flag chooses between replacing and appending
 * rows.
 */
package com.branelia.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class PullToRefreshListener implements OnRefreshListener2<ListView> {
	final GroupChatLearnFragment fragment;
	
	PullToRefreshListener(GroupChatLearnFragment f) {
		this.fragment = f;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.loadLearnList(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.loadLearnList(false);
	}
}
