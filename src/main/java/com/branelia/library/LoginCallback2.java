/*
 * Handles the login response for LoginActivity. Both outcomes log and hide the loading indicator.
 * Only a response that reports success records the gr_ac4 analytics event and passes the user data
 * to onLoginSuccess.
 */
package com.branelia.library;

import com.branelia.analytics.Analytics;
import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.UserRsp;
import com.cyrerex.lib.utils.GyLog;

/**
 * 登录请求回调
 */
class LoginCallback2 extends QmCallback<UserRsp> {
    final LoginActivity activity;

    LoginCallback2(LoginActivity activity) {
        this.activity = activity;
    }

    public void onLoginSucceeded(UserRsp userRsp) {
        GyLog.d("LoginActivity", "login -----------------------------------------------------onSuccess");
        activity.showLoading(false);
        GyLog.d();

        // A delivered response can still report failure; in that case no event is tracked and only
        // the loader is hidden.
        if ( userRsp.isSuccess()) {
            Analytics.getInstance().trackEvent("gr_ac4");
            activity.onLoginSuccess(userRsp.getData());
        }
    }

    public void onLoginFailed(UserRsp userRsp, Throwable error) {
        GyLog.d("LoginActivity", "login -----------------------------------------------------onFailed");
        activity.showLoading(false);
    }

    @Override
    public void onFailed(UserRsp userRsp, Throwable throwable) {
        this.onLoginFailed(userRsp, throwable);
    }

    @Override
    public void onSuccess(UserRsp userRsp) {
        this.onLoginSucceeded(userRsp);
    }
}
