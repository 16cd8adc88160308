/*
 * Pull-to-refresh handler for the children fun list: pulling down calls loadFunList(true), pulling
 * up calls loadFunList(false). ChildrenFunCallback clears funList only when built with refreshing
 * true.
 */
package com.branelia.library;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ChildrenFunRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final ChildrenFunActivity activity;
	
	ChildrenFunRefreshListener(ChildrenFunActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadFunList(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadFunList(false);
	}
}
