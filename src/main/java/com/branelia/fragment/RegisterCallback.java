/*
 * Handles the registration response for RegisterFragment. It hides the loading indicator, and on a
 * successful response it records an analytics event and passes the returned user data to
 * onRegisterSuccess; a failed call only hides the indicator.
 */
package com.branelia.fragment;

import com.branelia.analytics.Analytics;
import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.UserRsp;

/**
 * RegisterFragment 注册回调
 */
class RegisterCallback extends QmCallback {
    
    final RegisterFragment fragment;
    
    RegisterCallback(RegisterFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onSuccess(Object response) {
        handleRegister((UserRsp) response);
    }
    
    @Override
    public void onFailed(Object response, Throwable throwable) {
        handleRegisterFailure((UserRsp) response, throwable);
    }
    
    public void handleRegister(UserRsp response) {
        fragment.showLoading(false);
        if (response.isSuccess()) {
            Analytics.getInstance().onEvent("gr_ac3");
            fragment.onRegisterSuccess(response.getData());
        }
    }
    
    public void handleRegisterFailure(UserRsp response, Throwable throwable) {
        fragment.showLoading(false);
    }
}
