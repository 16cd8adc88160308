/*
 * Connects the exchange-record pull-to-refresh list to the activity: pulling down calls
 * loadRecords(true), and pulling up calls loadRecords(false).
 */
package com.branelia.library;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ConvertGuaBiRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ConvertGuaBiActivity activity;

    ConvertGuaBiRefreshListener(ConvertGuaBiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadRecords(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadRecords(false);
    }
}
