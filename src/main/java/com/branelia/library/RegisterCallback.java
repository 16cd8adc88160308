/*
 * Holds the phone and password of a registration request and hides the loading indicator on either
 * outcome; only a successful reply passes its user to onRegisterSuccess.
 */
package com.branelia.library;

import com.branelia.network.response.HDLoginResponse;
import com.cyrerex.lib.http.HttpCallback;

/**
 * The answer to a phone registration: the new user signs in and fills in the profile.
 */
class RegisterCallback extends HttpCallback<HDLoginResponse> {
    final RegisterActivity activity;
    final String phone;
    final String password;

    RegisterCallback(RegisterActivity activity, String phone, String password) {
        this.activity = activity;
        this.phone = phone;
        this.password = password;
    }

    @Override
    public void onSuccess(HDLoginResponse response) {
        activity.showLoading(false);
        // A reply with a failure status ends with no further action, as a network failure does.
        if (response.isSuccess()) {
            activity.onRegisterSuccess(response.user);
        }
    }

    @Override
    public void onFailed(HDLoginResponse response, Throwable error) {
        activity.showLoading(false);
    }
}
