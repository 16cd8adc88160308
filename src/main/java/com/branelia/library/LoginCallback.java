/*
 * Handles the login result for NewMainActivity. Success and failure take the same steps: hide the
 * loading indicator, then call loadMainData, so the main data loads whether or not login
 * succeeded.
 */
package com.branelia.library;

import com.branelia.network.response.HDLoginResponse;
import com.cyrerex.lib.http.HttpCallback;

class LoginCallback extends HttpCallback {

    final NewMainActivity activity;

    LoginCallback(NewMainActivity activity) {
        this.activity = activity;
    }

    public void onLoginLoaded(HDLoginResponse response) {
        activity.showLoading(false);
        activity.loadMainData();
    }

    public void onLoginFailed(HDLoginResponse response, Throwable t) {
        activity.showLoading(false);
        activity.loadMainData();
    }

    @Override
    public void onFailed(Object response, Throwable t) {
        this.onLoginFailed((HDLoginResponse)response, t);
    }

    @Override
    public void onSuccess(Object response) {
        this.onLoginLoaded((HDLoginResponse)response);
    }

    /**
     * Returns false for every login result, whatever the response.
     */
    public boolean showMsgToast() {
        return false;
    }
}
