/*
 * HTTP callback for a GuideToLoginActivity request: onSuccess and onFailed cast the raw response
 * to GyBaseResponse and hand it to the typed handlers.
 */
package com.branelia.library;

import com.branelia.network.response.GyBaseResponse;
import com.branelia.util.StringUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.http.HttpCallback;

class GuideLoginCallback2 extends HttpCallback {

    final GuideToLoginActivity activity;

    GuideLoginCallback2(GuideToLoginActivity activity) {
        this.activity = activity;
    }

    public void handleSuccess(GyBaseResponse response) {
        // Loading is hidden before the success check, so it clears whether or not the server
        // reports success.
        activity.showLoading(false);
        if (response.isSuccess()) {
            // 成功后显示toast 提示
            activity.showToast(StringUtils.getStringRes(R.string.app_str1052));
            // Only a successful response shows the toast and calls switchMode(true); a failure
            // only hides loading.
            activity.switchMode(true);
        }
    }

    public void handleFailure(GyBaseResponse response, Throwable e) {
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
