/*
 * Receives the Umeng OAuth result for a platform, which ThirdPartActivity uses for Weibo login,
 * and moves on to the profile request only when authorization returned a user id.
 */
package com.branelia.thirdpart;

import android.os.Bundle;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

class OauthListener implements SocializeListeners.UMAuthListener {

    final ThirdPartActivity activity;

    OauthListener(ThirdPartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onError(SocializeException e, SHARE_MEDIA platform) {
    }

    /**
     * An empty or missing uid shows a toast and leaves the activity open; onStart, onError and
     * onCancel do nothing.
     */
    @Override
    public void onComplete(Bundle value, SHARE_MEDIA platform) {
        String uid = value.getString("uid");
        if (!TextUtils.isEmpty(uid)) {
            activity.fetchPlatformInfo(platform);
        } else {
            activity.showToast("授权失败...");
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
    }
}
