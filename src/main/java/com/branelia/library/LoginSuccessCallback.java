/*
 * Handles a login for NewMainActivity and always clears classSyncing first. On a successful
 * response it saves and logs in the returned user, persists the app parameters and reloads the
 * main data. On an unsuccessful response or a failed request it shows the visitor login dialog.
 */
package com.branelia.library;

import com.branelia.AppParams;
import com.branelia.network.response.HDLoginResponse;
import com.cyrerex.lib.http.HttpCallback;

class LoginSuccessCallback extends HttpCallback {

    final NewMainActivity activity;

    LoginSuccessCallback( NewMainActivity activity) {
        this.activity = activity;
    }

    public void handleLoginSuccess(HDLoginResponse loginResp) {

        activity.classSyncing = false;
        // hideLoading stays true unless the success path is reached, so the finally block hides
        // the indicator after the dialog path or when a step throws. After loadMainData it leaves
        // the indicator shown.
        boolean hideLoading = true;
        try {
            if (loginResp.isSuccess()) {
                AppParams.getInstance().setSavedUser(loginResp.user);
                AppParams.getInstance().loginUser(loginResp.user);
                AppParams.getInstance().saveAppParams2();

                hideLoading = false;
                activity.loadMainData();
            } else {
                activity.showVisitorLoginDialog();
            }
        } finally {
            if(hideLoading)
                activity.showLoading(false);
        }
    }

    public void handleLoginFailure(HDLoginResponse loginResp, Throwable t) {
        activity.showLoading(false);
        activity.classSyncing = false;

        activity.showVisitorLoginDialog();
    }

    @Override
    public void onFailed(Object response, Throwable t) {
        this.handleLoginFailure((HDLoginResponse)response, t);
    }

    @Override
    public void onSuccess(Object response) {
        this.handleLoginSuccess((HDLoginResponse)response);
    }
}
