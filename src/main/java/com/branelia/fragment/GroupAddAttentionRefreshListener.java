/*
 * Pull gestures on the attention list call loadChildren: true when pulled down, the same call the
 * retry button makes, and false when pulled up.
 */
package com.branelia.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class GroupAddAttentionRefreshListener implements OnRefreshListener2<ListView> {
	
	final GroupAddAttentionFragment fragment;
	
	GroupAddAttentionRefreshListener(final GroupAddAttentionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.loadChildren(true);
	}
	
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.loadChildren(false);
	}
}
