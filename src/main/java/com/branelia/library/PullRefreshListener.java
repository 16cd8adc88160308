/*
 * Maps pulls on the results grid to loadSearchResult. Pulling down passes true as the first
 * argument and pulling up passes false; both pass true as the second argument.
 */
package com.branelia.library;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {
    final BookSearchResultActivity activity;

    PullRefreshListener(BookSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        this.activity.loadSearchResult(true, true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        this.activity.loadSearchResult(false, true);
    }
}
