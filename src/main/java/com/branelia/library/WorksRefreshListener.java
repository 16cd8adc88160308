/*
 * Pull-to-refresh handler for the works list: pulling down calls loadWorks(true, true) and pulling
 * up calls loadWorks(false, true), so the second flag is on for both.
 */
package com.branelia.library;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class WorksRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	private final ChildrenSpaceActivity activity;
	
	WorksRefreshListener(ChildrenSpaceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {

		activity.loadWorks(true, true);
		
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

		activity.loadWorks(false,true);

	}

}
