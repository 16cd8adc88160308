/*
 * Maps pull-to-refresh gestures to rank loads. Pulling down calls loadRankList(true, true) and
 * pulling up calls loadRankList(false, true), so only the first argument tells the two apart.
 */
package com.branelia.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MilitaryRankRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final MilitaryRankFragment fragment;
    MilitaryRankRefreshListener(MilitaryRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadRankList(true, true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadRankList(false, true);
    }
}
