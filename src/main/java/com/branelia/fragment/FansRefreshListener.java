/*
 * Routes the fans list's pull gestures to the fragment. Pulling down calls loadFans(true) and
 * pulling up calls loadFans(false); the retry button uses the same true value.
 */
package com.branelia.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class FansRefreshListener implements OnRefreshListener2<ListView> {
	final GroupAddFansFragment fragment;
	
	FansRefreshListener(GroupAddFansFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.loadFans(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.loadFans(false);
	}
}
