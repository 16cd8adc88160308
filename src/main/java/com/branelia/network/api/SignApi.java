package com.branelia.network.api;

import com.branelia.network.response.SignInfoResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

public class SignApi extends BaseApi{
    /**
     *  查询签到信息
     */
    public static void getSignInfo(HttpCallback<SignInfoResponse> callback) {
        // Queries sign-in info and sends no fields beyond the endpoint name.
        HttpRequestParams httpParams = new HttpRequestParams("getSign_v4");
        post(httpParams, callback);
    }
}
