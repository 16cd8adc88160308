/*
 * Receives Umeng profile info after OAuth and, for the Weibo login type only, passes the token and
 * uid to doLogin; a status other than 200 cancels the login.
 */
package com.branelia.thirdpart;

import com.cyrerex.lib.utils.GyLog;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

class UserInfoListener implements SocializeListeners.UMDataListener {

    final ThirdPartActivity activity;

    UserInfoListener(ThirdPartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(int status, Map<String, Object> platInfo) {
        GyLog.d("--------------------getUserInfo onComplete()...");
        // With status 200 but a loginType other than 4, nothing further happens and the activity
        // stays open.
        if (status == 200) {
            for (Map.Entry<String, Object> entry : platInfo.entrySet()) {
                GyLog.d("---------", entry.getKey());
            }
            if (activity.loginType == 4) {// 微博
                // Concatenating with "" turns a missing access_token or uid into the text "null"
                // instead of throwing.
                String token = "" + platInfo.get("access_token");
                String openId = "" + platInfo.get("uid");
                GyLog.d("doWeiboAuth openid=" + openId);
                activity.doLogin(activity.loginType, token, openId, null);
            }
        } else {
            activity.finishWithUser(null);
        }
    }
}
