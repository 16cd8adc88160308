/*
 * Handles the popup advert response by storing the first advert on the activity and possibly
 * showing it through DialogActivity. The popup is shown only when both today's dotted date and the
 * advert id differ from the pair last saved in shared preferences. Loading is hidden on both
 * success and failure.
 */
package com.branelia.library;

import com.branelia.network.response.AdvertListResponse;
import com.branelia.util.DateUtils;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

class AdvertPopupCallback extends HttpCallback {
  final HomeMainActivity activity;

  AdvertPopupCallback(HomeMainActivity activity) {
    this.activity = activity;
  }

  public void onAdvertPopupLoaded(AdvertListResponse response) {
    activity.showLoading(false);
    if (response.isSuccess()) {
      if (response.list != null && response.list.size() > 0) {
        // Stored even when the popup is skipped, so the activity always keeps the latest first
        // advert.
        activity.advertModel = response.list.get(0);
        String nowDate = DateUtils.getTodayDotted();
        String lastOpenDate = SharedPreferencesUtils.getString("ad_show_date", "");
        String lastOpenAdId = SharedPreferencesUtils.getString("ad_id", "");
        // Both values must differ. For example, if advert 7 was last shown on an earlier day,
        // advert 7 on a new day shows nothing, and advert 8 on the same day as the last showing
        // also shows nothing.
        if (!nowDate.equals(lastOpenDate) && !lastOpenAdId.equals(activity.advertModel.getId())) {
          // The pair is saved before the dialog starts, so a later response on the same day sees
          // the updated values.
          SharedPreferencesUtils.putString("ad_show_date", nowDate);
          SharedPreferencesUtils.putString("ad_id", activity.advertModel.getId());
          DialogActivity.start(activity, activity.advertModel);
        }
      }
    }
  }

  public void onAdvertPopupFailed(AdvertListResponse response, Throwable error) {
    activity.showLoading(false);
  }

  @Override
  public void onSuccess(Object o) {
    onAdvertPopupLoaded((AdvertListResponse) o);
  }

  @Override
  public void onFailed(Object o, Throwable error) {
    onAdvertPopupFailed((AdvertListResponse) o, error);
  }

  /**
   * Asks for no message toast on this background request; HttpCallback itself shows none.
   */
  public boolean showMsgToast() {
    return false;
  }
}
