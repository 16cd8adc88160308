/*
 * Handles the visitor login response and clears visitorLoginRequested on both outcomes. A returned
 * account is logged in, params are saved and home data reloads. A null account or an unsuccessful
 * response opens LoginActivity, while a failed call shows the visitor login failure dialog
 * instead.
 */
package com.branelia.library;

import com.branelia.AppParams;
import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.UserRsp;

class UserRefreshCallback extends QmCallback {
  final HomeMainActivity activity;

  UserRefreshCallback(HomeMainActivity activity) {
    this.activity = activity;
  }

  public void onUserRefreshed(UserRsp response) {
    // As in UserLoginCallback, loading stays visible only when loadData is called; the finally
    // block hides it otherwise.
    boolean autoHideLoading = true;
    // Cleared before any branch, so the flag is reset even if the handling below throws.
    activity.visitorLoginRequested = false;
    try {
      if (response.isSuccess()) {
        if (response.getData() == null) {
          LoginActivity.start(activity, true);
        } else {
          AppParams.getInstance().loginAccount(response.getData());
          AppParams.getInstance().saveAppParams2();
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

  public void onUserRefreshFailed(UserRsp response, Throwable error) {
    activity.showLoading(false);
    activity.visitorLoginRequested = false;
    activity.showVisitorLoginFailDialog();
  }

  @Override
  public void onSuccess(Object o) {
    onUserRefreshed((UserRsp) o);
  }

  @Override
  public void onFailed(Object o, Throwable error) {
    onUserRefreshFailed((UserRsp) o, error);
  }

  /**
   * Asks the base callback for no message toast; on failure the visitor login failure dialog is
   * shown instead.
   */
  @Override
  public boolean showMsgToast() {
    return false;
  }
}
