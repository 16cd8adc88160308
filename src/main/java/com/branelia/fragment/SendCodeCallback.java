/*
 * Handles the verification-code send response for RegisterFragment. On success it disables and
 * greys the button and starts the 60-second countdown run by CountdownRunnable; otherwise it only
 * hides loading.
 */
package com.branelia.fragment;

import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.BaseRsp;
import com.belbebex.guaeng.R;

/**
 * RegisterFragment 发送验证码回调
 */
class SendCodeCallback extends QmCallback {
    
    final RegisterFragment fragment;
    
    SendCodeCallback(RegisterFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onSuccess(Object response) {
        handleSendCode((BaseRsp) response);
    }
    
    @Override
    public void onFailed(Object response, Throwable throwable) {
        handleSendCodeFailure((BaseRsp) response, throwable);
    }
    
    public void handleSendCode(BaseRsp response) {
        fragment.showLoading(false);
        if (response.isSuccess()) {
            // The countdown measures elapsed time from this stamp, so it must be set before the
            // first tick is posted.
            fragment.lastClickTime = System.currentTimeMillis();
            fragment.getVerCodeButton.setEnabled(false);
            fragment.getVerCodeButton.setTextColor(fragment.getResources().getColor(R.color.gray));
            // Zero delay runs the first tick right away; with about 0 ms elapsed, it shows 60
            // seconds.
            fragment.getHandler().postDelayed(fragment.delayTask, 0);
        }
    }
    
    public void handleSendCodeFailure(BaseRsp response, Throwable throwable) {
        fragment.showLoading(false);
    }
}
