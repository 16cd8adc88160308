/*
 * Builds and sends one bind-login request, and chooses which credential fields go out based on
 * bindtype and authtype.
 */
package com.branelia.network.api;

import com.branelia.AppParams;
import com.branelia.network.model.HDUserModel;
import com.branelia.network.response.HDLoginResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

public class LoginApi extends BaseApi {

    public static void bindLogin(int authtype, int bindtype, String phone, String secret, String openId, String access_token,
                                 HttpCallback<HDLoginResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("bindLogin_v3");
        params.put("bindtype", bindtype);
        // bindtype 1 takes the phone path; any other value sends openid and access_token instead.
        if (bindtype == 1) {
            params.put("phone", phone);

            // secret goes under vercode for authtype 1 and under password for authtype 2; any
            // other authtype sends the phone with no secret.
            if (authtype == 1) {
                params.put("vercode", secret);
            }
            if (authtype == 2) {
                params.put("password", secret);
            }

        } else {
            params.put("openid", openId);
            params.put("access_token", access_token);
        }
        HDUserModel user = AppParams.getInstance().getSavedUser();
        // Uses the saved user rather than getUser; when none is saved, the userid key is still
        // sent, with an empty value.
        if (user != null) {
            params.put("userid", user.userId);
        } else {
            params.put("userid", "");
        }
        post(params, callback);
    }
}
