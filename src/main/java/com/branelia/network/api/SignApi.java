/*
 * Requests sign-in info, sign-in ads and the banner through the inherited post, each with no
 * fields beyond the endpoint name. getUserInfo delegates to UserApi, so both classes share one
 * user-info request.
 */
package com.branelia.network.api;

import com.branelia.network.response.HDUserResponse;
import com.branelia.network.response.SignAdInfoResponse;
import com.branelia.network.response.SignAdresponse;
import com.branelia.network.response.SignInfoResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

public class SignApi extends BaseApi{
    /**
     *  查询签到信息
     */
    public static void getSignInfo(HttpCallback<SignInfoResponse> callback) {
        HttpRequestParams httpParams = new HttpRequestParams("getSign_v4");
        post(httpParams, callback);
    }

    /**
     * The user's own info, as UserApi.getUserInfoById without an askid.
     */
    public static void getUserInfo(HttpCallback<HDUserResponse> callback) {
        UserApi.getUserInfoById(null, callback);
    }

    public static void getSignAds(HttpCallback<SignAdInfoResponse> callback) {
        HttpRequestParams httpParams = new HttpRequestParams("getSignAds_v4");
        post(httpParams, callback);
    }

    /**
     * The banner is parsed as SignAdresponse, a different type from the ads call's
     * SignAdInfoResponse.
     */
    public static void getBanner(HttpCallback<SignAdresponse> callback) {
        HttpRequestParams httpParams = new HttpRequestParams("getBanner_v4");
        post(httpParams, callback);
    }
}
