/*
 * After a payment on the TV-user goods list finishes, schedules PayResultRunnable on the
 * activity's handler 300 ms later and starts reloading user info at once.
 */
package com.branelia.library;

import com.branelia.user.UserInfoLoader;
import com.branelia.network.model.HDGoodModel;
import com.branelia.widget.DialogPayWay.PayResultListener;

class PayResultHandler implements PayResultListener {
  final GoodList4TVUserActivity activity;
  
  PayResultHandler(GoodList4TVUserActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onPayResult(HDGoodModel model, boolean isSuccess) {
    activity.getHandler().postDelayed(new PayResultRunnable(this, isSuccess, model), 300L);
    UserInfoLoader.loadUserInfo();
  }
}
