/*
 * Pull-to-refresh handler for group search: pulling down restarts the search and pulling up loads
 * more results after the current ones.
 */
package com.branelia.library;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class GroupSearchRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final GroupSearchActivity activity;

    GroupSearchRefreshListener(GroupSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // True makes the reply replace the list.
        activity.searchGroups(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // False makes the reply add to the list.
        activity.searchGroups(false);
    }
}
