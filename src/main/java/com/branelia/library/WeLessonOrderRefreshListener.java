/*
 * Maps pull-to-refresh gestures on the order list to loads. Pulling down reloads from scratch with
 * refresh true, and pulling up fetches more with refresh false, which WeLessonOrderListCallback
 * appends.
 */
package com.branelia.library;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class WeLessonOrderRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final WeLessonOrderActivity activity;


    WeLessonOrderRefreshListener(WeLessonOrderActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadOrders(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadOrders(false);
    }
}
