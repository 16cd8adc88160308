/*
 * Pull-to-refresh listener for the rank list. Pulling down calls loadRankList(true, true) and
 * pulling up calls loadRankList(false, true); the two differ only in the first argument.
 */
package com.branelia.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MedalRankRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>{
    final MedalRankFragment fragment;

    MedalRankRefreshListener(MedalRankFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> view) {
        fragment.loadRankList(true, true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> view) {
        fragment.loadRankList(false, true);
    }
}
