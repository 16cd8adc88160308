/*
 * Pull-to-refresh handler for the book list: pulling down calls updatePage(true) and pulling up
 * calls updatePage(false).
 */
package com.branelia.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MooreBookRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final MooreBookReaderFragment fragment;

    MooreBookRefreshListener(MooreBookReaderFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.updatePage(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.updatePage(false);
    }
}
