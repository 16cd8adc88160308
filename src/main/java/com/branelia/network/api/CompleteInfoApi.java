package com.branelia.network.api;

import com.branelia.network.response.HDUserResponse;
import com.branelia.network.response.SignInfoResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

public class CompleteInfoApi extends BaseApi {

    /**
     * Saves nickname, avatar and region after registration; the avatar goes out as "image", as
     * in setChildrenInfo.
     */
    public static void updateUserInfo(String name, String avatar, String province, String city, String district,
                                      HttpCallback<HDUserResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("updateUserInfo_v3");
        params.put("name", name);
        params.put("image", avatar);
        params.put("province", province);
        params.put("city", city);
        params.put("district", district);
        post(params, callback);
    }

    /**
     * The sign-in info, as SignApi.getSignInfo.
     */
    public static void getInfo(HttpCallback<SignInfoResponse> callback) {
        SignApi.getSignInfo(callback);
    }
}
