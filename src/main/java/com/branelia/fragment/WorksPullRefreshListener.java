/*
 * Pull-to-refresh hooks for the works list: pulling down calls loadWorks(true), pulling up calls
 * loadWorks(false), and the fragment decides what each request fetches.
 */
package com.branelia.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class WorksPullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final PublishWorksFragment fragment;

    WorksPullRefreshListener(PublishWorksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadWorks(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadWorks(false);
    }
}
