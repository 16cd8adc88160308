/*
 * Handles the user request made when the home screen needs an account. A successful response with
 * data logs the account in, calls setUser2(null), saves params and reloads home data. A null
 * account, an unsuccessful response or a failed call all open LoginActivity.
 */
package com.branelia.library;

import com.branelia.AppParams;
import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.UserRsp;

class UserLoginCallback extends QmCallback {
  final HomeMainActivity activity;

  UserLoginCallback(HomeMainActivity activity) {
    this.activity = activity;
  }

  public void onUserLoaded(UserRsp response) {
    // Loading is left showing only on the path that calls loadData; the finally block hides it on
    // every other path, even when an exception is thrown.
    boolean autoHideLoading = true;
    try {
      if (response.isSuccess()) {
        if (response.getData() == null) {
          LoginActivity.start(activity, true);
        } else {
          AppParams.getInstance().loginAccount(response.getData());
          AppParams.getInstance().setUser2(null);
          AppParams.getInstance().saveAppParams2();
          // Cleared before loadData, so a throw from loadData does not hide loading either.
          autoHideLoading = false;
          activity.loadData();
        }
      } else {
        LoginActivity.start(activity, true);
      }
    } finally {
      if (autoHideLoading) {
        activity.showLoading(false);
      }
    }
  }

  public void onUserFailed(UserRsp response, Throwable error) {
    activity.showLoading(false);
    LoginActivity.start(activity, true);
  }

  @Override
  public void onSuccess(Object o) {
    onUserLoaded((UserRsp) o);
  }

  @Override
  public void onFailed(Object o, Throwable error) {
    onUserFailed((UserRsp) o, error);
  }
}
