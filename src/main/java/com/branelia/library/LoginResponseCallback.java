/*
 * HTTP callback for a login request from GuideToLoginActivity; onSuccess and onFailed cast the raw
 * response to HDLoginResponse and call the typed handlers.
 */
package com.branelia.library;

import com.branelia.AppParams;
import com.branelia.event.BooleanObserver10;
import com.branelia.event.NotifyManager;
import com.branelia.network.response.HDLoginResponse;
import com.cyrerex.lib.http.HttpCallback;

class LoginResponseCallback extends HttpCallback {

    final GuideToLoginActivity activity;

    LoginResponseCallback(GuideToLoginActivity activity) {
        this.activity = activity;
    }

    public void handleSuccess(HDLoginResponse response) {
        activity.showLoading(false);

        // Cleared on both success and failure, so the flag never stays set after the request ends.
        activity.isLevelRequested = false;

        if (response.isSuccess()) {

            // The returned user is both saved and made the logged-in user, and then the app params
            // are persisted.
            AppParams.getInstance().setSavedUser(response.user);
            AppParams.getInstance().loginUser(response.user);

            AppParams.getInstance().saveAppParams2();
            // Observers registered for BooleanObserver10 are notified with false, but only after a
            // successful login.
            NotifyManager.notifyObservers(BooleanObserver10.class, false);
        }
    }


    public void handleFailure(HDLoginResponse response, Throwable e) {
        activity.showLoading(false);

        // A failure only hides loading and resets the flag; the response and the throwable are not
        // read.
        activity.isLevelRequested = false;
    }


    @Override
    public void onFailed(Object response, Throwable e) {
        handleFailure((HDLoginResponse) response, e);
    }

    @Override
    public void onSuccess(Object response) {
        handleSuccess((HDLoginResponse) response);
    }
}
