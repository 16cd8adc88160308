/*
 * Pull gestures on the follow list call loadList: pulling down passes true, true, the same call
 * the retry button makes, and pulling up passes false, true.
 */
package com.branelia.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class FocusListRefreshListener implements OnRefreshListener2<ListView> {
	final FocusListFragment fragment;
	
	FocusListRefreshListener(FocusListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.loadList(true, true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.loadList(false, true);
	}

}
