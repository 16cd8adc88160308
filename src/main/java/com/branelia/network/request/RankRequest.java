/*
 * Posts the rank list command through BaseApi.post and hands the reply to the callback as
 * HDRankResponse.
 */
package com.branelia.network.request;

import com.branelia.network.api.BaseApi;
import com.branelia.network.response.HDRankResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

/**
 * The rank list of one type for the rank popup.
 */
public class RankRequest extends BaseApi {

    public static void getRankList(int type, HttpCallback<HDRankResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("getRankList_v3");
        // type is sent as given; this code does not limit which values it may take.
        params.put("type", type);
        post(params, callback);
    }
}
