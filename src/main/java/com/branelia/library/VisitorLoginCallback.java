/*
 * Receives the visitor login reply for HomeMainActivity as a raw QmCallback and casts each reply
 * to UserRsp before handling it. Both outcomes hide the loading state and clear
 * visitorLoginRequested before anything else.
 */
package com.branelia.library;

import com.branelia.AppParams;
import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.UserRsp;

/**
 * Visitor login for HomeMainActivity: a returned account is logged in and the home data loads;
 * otherwise the retry-or-exit dialog is shown.
 */
class VisitorLoginCallback extends QmCallback {
  final HomeMainActivity activity;

  VisitorLoginCallback(HomeMainActivity activity) {
    this.activity = activity;
  }

  public void onVisitorLoaded(UserRsp response) {
    activity.showLoading(false);
    activity.visitorLoginRequested = false;
    if (response.isSuccess() && response.getData() != null) {
      AppParams.getInstance().loginAccount(response.getData());
      activity.loadData();
    } else {
      activity.showVisitorLoginFailDialog();
    }
  }

  public void onVisitorFailed(UserRsp response, Throwable error) {
    activity.showLoading(false);
    activity.visitorLoginRequested = false;
    activity.showVisitorLoginFailDialog();
  }

  @Override
  public void onSuccess(Object o) {
    // The cast relies on the request having been made for a UserRsp reply; any other reply type
    // throws ClassCastException here.
    onVisitorLoaded((UserRsp) o);
  }

  @Override
  public void onFailed(Object o, Throwable error) {
    onVisitorFailed((UserRsp) o, error);
  }
}
