/*
 * Applies a page of song search results to the fragment. Every response ends the loading state and
 * the pull-to-refresh animation. On success the total count is broadcast, a refresh replaces the
 * list while a load-more appends, and an empty refresh shows the empty layout and falls back to
 * the recommend list.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.event.BooleanObserver27;
import com.branelia.event.IntegerObserver2;
import com.branelia.event.NotifyManager;
import com.branelia.network.model.MooerSongModel;
import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.BaseListRsp;
import com.belbebex.guaeng.R;

class SearchSongCallback extends QmCallback {
  final boolean isRefresh;
  final MooreSearchSongFragment fragment;
  
  SearchSongCallback(MooreSearchSongFragment fragment, boolean refresh) {
    this.fragment = fragment;
    this.isRefresh = refresh;
  }
  
  @SuppressWarnings("unchecked")
  @Override
  public void onSuccess(Object rsp) {
    handleSuccess((BaseListRsp<MooerSongModel>) rsp);
  }
  
  @SuppressWarnings("unchecked")
  @Override
  public void onFailed(Object rsp, Throwable throwable) {
    handleFailure((BaseListRsp<MooerSongModel>) rsp, throwable);
  }
  
  public void handleSuccess(BaseListRsp<MooerSongModel> rsp) {
    fragment.showLoading(false);
    fragment.listView.onRefreshComplete();
    if (rsp.isSuccess()) {
      // The total is broadcast even when the page has no items.
      NotifyManager.notifyObservers(IntegerObserver2.class, rsp.getTotalcount());
      if (isRefresh) {
        fragment.songs.clear();
      }
      
      if (rsp.getList() != null && rsp.getList().size() > 0) {
        fragment.songs.addAll(rsp.getList());
        fragment.emptyLayout.setVisibility(View.GONE);
      } else if (isRefresh) {
        // 搜索不到数据，默认展示"为你推荐"
        fragment.emptyLayout.setVisibility(View.VISIBLE);
        // This runs only on refresh, after the list was cleared, so the recommendations are the
        // only rows shown.
        fragment.songs.addAll(rsp.getRecommendlist());
        NotifyManager.notifyObservers(BooleanObserver27.class, true);
      } else {
        // An empty load-more page keeps the existing rows and only shows the no-more-data toast.
        fragment.showToast(R.string.network_no_more_data);
      }
      
      fragment.adapter.notifyDataSetChanged();
      int requestSize = rsp.getList() == null ? 0 : rsp.getList().size();
      // page becomes 100 only while it is still 0; other values are left as they are.
      if (fragment.page == 0) {
        fragment.page = 100;
      }
    }
  }
  
  public void handleFailure(BaseListRsp<MooerSongModel> rsp, Throwable throwable) {
    fragment.showLoading(false);
    fragment.listView.onRefreshComplete();
  }
}
