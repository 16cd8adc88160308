/*
 * Maps the two pull-to-refresh gestures on MooreMyFragment's list onto its sheet loader.
 */
package com.branelia.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MyPullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final MooreMyFragment fragment;

    MyPullRefreshListener(MooreMyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // True makes MySheetCallback clear the current sheets before adding the reloaded result.
        fragment.loadSheetList(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // False keeps the current sheets and appends the next page after them.
        fragment.loadSheetList(false);
    }
}
