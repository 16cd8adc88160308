/*
 * Records a successful push-client binding in shared preferences so that later modifyClientId
 * calls can skip the request; a failure changes nothing.
 */
package com.branelia.network.api;

import android.text.TextUtils;

import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.BaseRsp;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

final class PushClientCallback extends QmCallback {

    /**
     * Receives the clientId argument of modifyClientId.
     */
    final String bindClientId;
    /**
     * Receives the account id from modifyClientId, and this is the value saved on success.
     */
    final String clientId;

    PushClientCallback(String bindClientId, String clientId) {
        this.bindClientId = bindClientId;
        this.clientId = clientId;
    }

    public void handleSuccess(BaseRsp baseRsp) {
        // Saves only when the bound id was non-empty, under the same key that modifyClientId
        // reads.
        if (!TextUtils.isEmpty(bindClientId)) {
            SharedPreferencesUtils.putString("geitui_client_str", clientId);
            GyLog.e("gexin ------------modifyStuClientid: user registed!" + clientId);
        } else {
            GyLog.e("gexin ------------modifyStuClientid: user unregisted!" + clientId);
        }


    }

    /**
     * Empty, so on failure the stored value stays as it was.
     */
    public void handleFailure(BaseRsp baseRsp, Throwable throwable) {

    }

    @Override
    public void onFailed(Object o, Throwable throwable) {
        handleFailure((BaseRsp) o, throwable);
    }

    @Override
    public void onSuccess(Object o) {
        handleSuccess((BaseRsp) o);
    }
}
