/*
 * Maps the grid's pull gestures to loads. Pulling down calls loadData(true), whose reply replaces
 * the list. Pulling up calls loadData(false), whose reply is appended.
 */
package com.branelia.library;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MoreTopChldrenRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {


    final MoreTopChldrenActivity activity;

    MoreTopChldrenRefreshListener(MoreTopChldrenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        this.activity.loadData(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        this.activity.loadData(false);
    }
}
