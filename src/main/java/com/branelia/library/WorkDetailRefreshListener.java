/*
 * Reloads the work detail comments on pull-to-refresh gestures. Pulling down and pulling up both
 * call loadComments with true.
 */
package com.branelia.library;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class WorkDetailRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final WorkDetailActivity activity;

    WorkDetailRefreshListener(WorkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadComments(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadComments(true);
    }
}
