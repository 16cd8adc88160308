/*
 * Network callback for binding a WeChat account. The untyped onSuccess and onFailed overrides cast
 * the response to UserRsp and pass it to typed handlers. Both handlers hide the activity's loading
 * indicator.
 */
package com.branelia.library;

import com.branelia.AppParams;
import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.UserRsp;

class BindWeChatCallback extends QmCallback {
  final BindWeChatActivity activity;

  BindWeChatCallback(BindWeChatActivity act) {
    activity = act;
  }

  public void handleSuccess(UserRsp rsp) {
    activity.showLoading(false);
    // Only a response that reports success replaces the stored account.
    if (rsp.isSuccess()) {
      AppParams.getInstance().setAccount(rsp.getData());
    }
  }

  public void handleFailure(UserRsp rsp, Throwable error) {
    activity.showLoading(false);
  }

  @Override
  public void onFailed(Object response, Throwable error) {
    handleFailure((UserRsp) response, error);
  }

  @Override
  public void onSuccess(Object response) {
    handleSuccess((UserRsp) response);
  }
}
