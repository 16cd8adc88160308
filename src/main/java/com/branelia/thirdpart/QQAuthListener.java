/*
 * Tencent login listener for the QQ path: it turns the login result into a doLogin call, and any
 * cancel, error or unreadable result finishes the activity with RESULT_CANCELED.
 */
package com.branelia.thirdpart;

import com.cyrerex.lib.utils.GyLog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class QQAuthListener implements IUiListener {

    final ThirdPartActivity activity;

    QQAuthListener(ThirdPartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.finishWithUser(null);
    }

    /**
     * getString throws if access_token, openid or expires_in is absent, and the cast throws if the
     * result is not a JSONObject; both cases land in the catch.
     */
    @Override
    public void onComplete(Object result) {
        try {
            GyLog.d("doQQAuth onComplete");
            JSONObject json = (JSONObject) result;
            String token = json.getString("access_token");
            String openId = json.getString("openid");
            String expiresIn = json.getString("expires_in");
            activity.doLogin(activity.loginType, token, openId, expiresIn);
        } catch (Exception e) {
            e.printStackTrace();
            activity.finishWithUser(null);
        }
    }

    @Override
    public void onError(UiError uiError) {
        activity.finishWithUser(null);
    }
}
