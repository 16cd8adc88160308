/*
 * Receives the advert list response for the home screen, turns each advert into a display title
 * and feeds the titles to the activity's vertical marquee. It then wires taps on the marquee back
 * to the matching adverts. Success and failure both hide the loading indicator first. The generic
 * onSuccess and onFailed overrides only cast the response and forward it to the typed handlers.
 */
package com.branelia.library;

import android.text.TextUtils;
import android.view.View;

import com.branelia.network.model.AdvertModel;
import com.branelia.network.response.AdvertListResponse;
import com.cyrerex.lib.http.HttpCallback;

import java.util.ArrayList;
import java.util.List;

class AdvertListCallback3 extends HttpCallback {
  final HomeMainActivity activity;

  AdvertListCallback3(HomeMainActivity activity) {
    this.activity = activity;
  }

  public void onAdvertListLoaded(AdvertListResponse response) {
    activity.showLoading(false);
    // A failed response, a null list or an empty list changes nothing, so the marquee keeps
    // whatever it showed before.
    if (response.isSuccess() && response.list != null && response.list.size() > 0) {
      List<String> titles = new ArrayList<>();
      ArrayList<AdvertModel> models = response.list;
      for (AdvertModel model : models) {
        String adShowTitle = model.getAdShowTitle();
        if (TextUtils.isEmpty(adShowTitle)) {
          // Fallback title for adverts without one
          adShowTitle = "\u7ed8\u9605\u7ed8\u9605\u7ed8\u9605\u7ed8\u9605\u7ed8\u9605\u7ed8\u9605\u7ed8\u9605\u7ed8\u9605\u7ed8\u9605\u7ed8\u9605\u7ed8\u9605\u7ed8\u9605\u7ed8\u9605\u7ed8\u9605\u7ed8\u9605\u7ed8\u9605";
        }
        // Each advert adds exactly one title, so titles stay index-aligned with models, which
        // AdvertItemClickListener2 relies on.
        titles.add(adShowTitle);
      }
      if (titles.size() > 0) {
        // A single title is started as plain text and the view is selected; two or more titles go
        // in as a list.
        if (titles.size() == 1) {
          activity.announceVerticalTxt.startWithText(titles.get(0));
          activity.announceVerticalTxt.setSelected(true);
        } else {
          activity.announceVerticalTxt.startWithList(titles);
        }
        activity.announceVerticalTxt.setOnItemClickListener(new AdvertItemClickListener2(this, models));
      } else {
        activity.announceTxt.setVisibility(View.GONE);
        activity.announceVerticalTxt.setVisibility(View.GONE);
      }
    }
  }

  public void onAdvertListFailed(AdvertListResponse response, Throwable error) {
    activity.showLoading(false);
  }

  @Override
  public void onSuccess(Object o) {
    onAdvertListLoaded((AdvertListResponse) o);
  }

  @Override
  public void onFailed(Object o, Throwable error) {
    onAdvertListFailed((AdvertListResponse) o, error);
  }
}
