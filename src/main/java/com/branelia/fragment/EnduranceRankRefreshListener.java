/*
 * Connects pull gestures to the ranking load: pulling down reloads from the first page, and
 * pulling up loads without a refresh; both show the loading spinner.
 */
package com.branelia.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class EnduranceRankRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>{

	final EnduranceRankFragment fragment;

	EnduranceRankRefreshListener(EnduranceRankFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.loadRank(true, true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.loadRank(false, true);
	}
}
