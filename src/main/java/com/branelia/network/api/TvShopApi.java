/*
 * Two legacy TV shop calls through the inherited post: a goods list with no fields, and a user
 * check that carries one id.
 */
package com.branelia.network.api;

import com.branelia.network.response.GyBaseResponse;
import com.branelia.network.response.HDGoodGroupsResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

public class TvShopApi extends BaseApi {

    public static void getShopTvGoods(HttpCallback<HDGoodGroupsResponse> cb) {
        HttpRequestParams params = new HttpRequestParams("getShopTvgoods_v5");
        post(params, cb);
    }

    public static void checkTvUser(int askId, HttpCallback<GyBaseResponse> cb) {
        HttpRequestParams params = new HttpRequestParams("checkTvUser_v5");
        // askId is sent under the lower-case key askid.
        params.put("askid", askId);
        post(params, cb);
    }

}
