/*
 * Callback for the sign info request. On success it sets the sign text and button image from
 * hasSign and decides whether the new-ad badge on the home sign button shows; failures change
 * nothing.
 */
package com.branelia.library;

import com.branelia.network.response.SignInfoResponse;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

class SignInfoCallback extends HttpCallback {
    final NewMainActivity activity;

    SignInfoCallback(NewMainActivity newMainActivity) {
        this.activity = newMainActivity;
    }

    public void handleSuccess(SignInfoResponse signInfoResponse) {
        if (signInfoResponse.isSuccess()) {
            // hasSign 0 selects the unsigned text and image, and any other value selects the
            // signed ones.
            this.activity.homeSignText.setText(signInfoResponse.signInfo.hasSign == 0 ? "签到" : "已签到");
            this.activity.homeSignImg.setImageResource(signInfoResponse.signInfo.hasSign == 0 ? R.drawable.home_sign_btn_n : R.drawable.home_sign_btn_y);
            // the new-ad badge shows only when the ad id differs from the stored one
            int i;
            if (!signInfoResponse.signInfo.newAdId.equals(SharedPreferencesUtils.getString("new_sign_ad", ""))) {
                i = 1;
            } else {
                i = 0;
            }
            if (i != 0) {
                // Saving the new id means the badge shows once per id. A reply with id 7 after a
                // stored 5 shows the badge and saves 7, and the next reply with 7 hides it.
                SharedPreferencesUtils.putString("new_sign_ad", signInfoResponse.signInfo.newAdId);
            }
            this.activity.homeSignNewAdImg.setVisibility(i != 0 ? 0 : 8);
        }
    }

    public void handleFailure(SignInfoResponse signInfoResponse, Throwable th) {
    }

    @Override
    public void onFailed(Object o, Throwable e) {
        handleFailure((SignInfoResponse) o, e);
    }

    @Override
    public void onSuccess(Object o) {
        handleSuccess((SignInfoResponse) o);
    }
}
