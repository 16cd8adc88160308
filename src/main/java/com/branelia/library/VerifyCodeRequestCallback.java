/*
 * HTTP callback for a verification code request. On a successful response it records the time,
 * disables and greys the code view, and starts VerifyCodeCountdown on the activity's handler. On
 * failure it only hides loading.
 */
package com.branelia.library;

import android.widget.TextView;

import com.branelia.network.response.GyBaseResponse;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.http.HttpCallback;

/**
 * @Description: 验证码请求
 */

class VerifyCodeRequestCallback extends HttpCallback {

    final GuideToLoginActivity activity;
    final TextView codeView;


    VerifyCodeRequestCallback(GuideToLoginActivity activity, TextView codeView) {
        this.activity = activity;
        this.codeView = codeView;
    }

    public void handleSuccess(GyBaseResponse response) {
        activity.showLoading(false);
        if (response.isSuccess()) {
            // The countdown measures from this timestamp, so it is set before the first run.
            activity.lastActionTime = System.currentTimeMillis();
            codeView.setEnabled(false);
            codeView.setTextColor(activity.getResources().getColor(R.color.gray));
            // A zero delay runs the first update on the handler's next pass rather than inline.
            activity.getHandler().postDelayed(new VerifyCodeCountdown(activity, codeView), 0);
        }
    }


    public void handleFailure(GyBaseResponse response, Throwable e) {
        // The code view stays enabled on failure, so the user can request a code again.
        activity.showLoading(false);
    }


    @Override
    public void onFailed(Object response, Throwable e) {
        handleFailure((GyBaseResponse) response, e);
    }

    @Override
    public void onSuccess(Object response) {
        handleSuccess((GyBaseResponse) response);
    }
}
