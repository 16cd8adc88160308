/*
 * Forwards the pull-to-refresh gestures of a comment ListView to the owning CommentListFragment,
 * turning each direction into one loadComments call.
 */
package com.branelia.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class CommentRefreshListener implements OnRefreshListener2<ListView> {

	final CommentListFragment fragment;
	
	CommentRefreshListener(CommentListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pulling down calls loadComments with true.
		fragment.loadComments(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pulling up calls the same method with false, so both gestures share one loading path.
		fragment.loadComments(false);

	}
}
