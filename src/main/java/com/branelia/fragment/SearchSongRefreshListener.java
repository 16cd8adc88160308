/*
 * Maps pull-to-refresh gestures to song searches. Pulling down calls searchSongs with true and
 * pulling up calls it with false. The fragment's searchKey is read at each gesture, so it follows
 * later changes to the key.
 */
package com.branelia.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class SearchSongRefreshListener implements OnRefreshListener2<ListView> {
  final MooreSearchSongFragment fragment;
  
  SearchSongRefreshListener(MooreSearchSongFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    fragment.searchSongs(true, fragment.searchKey);
  }
  
  @Override
  public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    fragment.searchSongs(false, fragment.searchKey);
  }
}
