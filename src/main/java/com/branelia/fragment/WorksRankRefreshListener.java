/*
 * Pull-to-refresh listener for the ranking list. Pulling down calls loadRank(true, true) and
 * pulling up calls loadRank(false, true), so the two calls differ only in the first argument.
 */
package com.branelia.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class WorksRankRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final WorksRankFragment fragment;

	WorksRankRefreshListener(WorksRankFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
		fragment.loadRank(true, true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
		fragment.loadRank(false, true);
	}
}
