/*
 * Sends the push client id to the user API unless the stored record shows this account already
 * registered, then lets PushClientCallback record the result.
 */
package com.branelia.network.api;

import android.text.TextUtils;

import com.branelia.AppParams;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.network2.bean.UserBean;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

public class PushClientApi extends BaseApi {

    public static void modifyClientId(String clientId, boolean check) {
        // Holds the account id, which is the value compared with the stored preference.
        String pushClientId = AppParams.getInstance().getAccountId();
        String cachedClientId = SharedPreferencesUtils.getString("geitui_client_str", "");//最后一次注册使用的

        if (!TextUtils.isEmpty(pushClientId)) {
            GyLog.e("gexin ------------modifyStuClientid: " + pushClientId + " = " + clientId);
            // Skips only when check is false, clientId is non-empty and the stored value equals
            // the account id. Example: with account "42", stored "42" and check false, the method
            // returns early, while check=true always re-sends.
            if (!check && !TextUtils.isEmpty(clientId) && pushClientId.equals(cachedClientId)) {
                GyLog.e("gexin ------------modifyStuClientid: user has registed!" + pushClientId);
                return;
            }
        } else {
            // No account id means no request is sent.
            return;
        }

        UserBean userBean = AppParams.getInstance().getAccount();
        RetrofitClient.getUserApis()
                .bindGetuiClientid(userBean.getUserid(), userBean.getToken(), clientId)
                .enqueue(new PushClientCallback(clientId, pushClientId));

    }

}
