/*
 * Pull-to-refresh handler for the child-by-id results; pulling either way reruns searchByGroupId
 * with the last stored keyword, so both directions repeat the same query.
 */
package com.branelia.library;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class GroupSearchChildrenByIdRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final GroupSearchChildrenByIdActivity activity;

    GroupSearchChildrenByIdRefreshListener(GroupSearchChildrenByIdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.searchByGroupId(activity.keyword);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.searchByGroupId(activity.keyword);
    }
}
