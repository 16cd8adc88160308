/*
 * Pull-to-refresh listener for the group list. Both directions reload through
 * GroupFragment.loadGroups and differ only in the flag passed.
 */
package com.branelia.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class GroupPullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final GroupFragment fragment;

    GroupPullRefreshListener(GroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // 下拉刷新
        fragment.loadGroups(true);
    }

    /**
     * A pull-up passes false, whereas a pull-down passes true.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // 上拉刷新
        fragment.loadGroups(false);
    }
}
