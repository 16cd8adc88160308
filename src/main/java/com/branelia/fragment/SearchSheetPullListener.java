/*
 * Maps pull gestures on MooreSearchSheetFragment's list onto new searches that use the fragment's
 * current searchKey.
 */
package com.branelia.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SearchSheetPullListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final MooreSearchSheetFragment fragment;

    SearchSheetPullListener(MooreSearchSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down passes true, so SearchSheetCallback clears the results before adding the new
        // page.
        fragment.searchSheets(true, fragment.searchKey);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up passes false, appending the next page of results for the same key.
        fragment.searchSheets(false, fragment.searchKey);
    }
}
