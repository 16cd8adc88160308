package com.branelia.network.api;

import com.branelia.network.response.HDLoginResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

public class RegisterApi extends BaseApi {

    /**
     * Type 1 registers a phone with its verification code and password; any other type sends
     * openid and access_token instead, as BindApi.bindLogin does.
     */
    public static void register(int type, String phone, String vercode, String password, String openId,
                                String accessToken, HttpCallback<HDLoginResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("register_v3");
        params.put("registertype", type);
        if (type == 1) {
            params.put("phone", phone);
            params.put("vercode", vercode);
            params.put("password", password);
        } else {
            params.put("openid", openId);
            params.put("access_token", accessToken);
        }
        post(params, callback);
    }
}
