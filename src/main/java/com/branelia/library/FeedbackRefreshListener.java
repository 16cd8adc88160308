/*
 * Connects the feedback pull-to-refresh list to the activity: pulling down calls
 * loadFeedbacks(false), and pulling up calls loadFeedbacks(true).
 */
package com.branelia.library;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FeedbackRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final FeedbackActivity activity;

    FeedbackRefreshListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadFeedbacks(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadFeedbacks(true);
    }
}
