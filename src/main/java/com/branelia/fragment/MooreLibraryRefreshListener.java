/*
 * Maps pull gestures to sheet loads. Pulling down calls loadSheets(true, true) and pulling up
 * calls loadSheets(false, true), so only the first argument differs between them.
 */
package com.branelia.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MooreLibraryRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final MooreLibraryFragment fragment;
    MooreLibraryRefreshListener(MooreLibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        fragment.loadSheets(true, true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadSheets(false, true);
    }
}
