/*
 * Pull-to-refresh handler for the stories grid: pulling down calls loadStories(true), and pulling
 * up asks for more with loadStories(false).
 */
package com.branelia.library;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class StoryRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {

	private final CollectStoryActivity activity;
	
	StoryRefreshListener(CollectStoryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<GridView> refreshView) {
		// 下拉获取数据
		activity.loadStories(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		// 上拉加载更多
		activity.loadStories(false);
	}

}
