/*
 * Connects the story list's two pull gestures to the activity. Pulling down calls
 * loadStories(true) and pulling up calls loadStories(false), so one method serves both gestures.
 */
package com.branelia.library;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class LibraryStoryRefreshListener implements
		PullToRefreshBase.OnRefreshListener2<ListView> {
	final LibiaryAllStoryActivity activity;

	LibraryStoryRefreshListener(LibiaryAllStoryActivity libiaryAllStoryActivity) {
		activity = libiaryAllStoryActivity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadStories(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadStories(false);
	}
}
