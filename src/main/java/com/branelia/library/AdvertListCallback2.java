/*
 * Receives the advert-list HTTP result for GoodListActivity and shows or hides its banner pager. A
 * missing or empty list hides the pager; otherwise the list goes to the banner adapter and the
 * pager is refreshed.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.network.response.AdvertListResponse;
import com.cyrerex.lib.http.HttpCallback;

class AdvertListCallback2 extends HttpCallback {
  final GoodListActivity activity;
  
  AdvertListCallback2(GoodListActivity activity) {
    this.activity = activity;
  }
  
  public void handleResponse(AdvertListResponse response) {
    if (response.isSuccess()) {
      if (response.list == null || response.list.size() == 0) {
        activity.adBannerPager.setVisibility(View.GONE);
        return;
      }
      activity.adBannerPager.setVisibility(View.VISIBLE);
      activity.adAdapter.setData(response);
      activity.adAdapter.notifyDataSetChanged();
      return;
    }
  }

  /**
   * Failures and unsuccessful responses leave the banner in whatever state it already had.
   */
  public void handleFailure(AdvertListResponse response, Throwable e) {
  }

  @Override
  public void onFailed(Object o, Throwable e) {
    handleFailure((AdvertListResponse) o, e);
  }

  @Override
  public void onSuccess(Object o) {
    handleResponse((AdvertListResponse) o);
  }
}
