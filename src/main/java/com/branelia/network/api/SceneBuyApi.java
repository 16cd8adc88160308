/*
 * Builds the request that buys a scene with coins, sending the scene id and the price text as
 * given, and posts it with the caller's callback.
 */
package com.branelia.network.api;

import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

public class SceneBuyApi extends BaseApi{
    //星球套餐 --花书币购买
    public static void buySceneById(long sceneId,String money,HttpCallback<GyBaseResponse> callback) {
        HttpRequestParams httpParams = new HttpRequestParams("buySceneById_v3");
        httpParams.put("sceneid", sceneId);
        httpParams.put("money", money);
        post(httpParams, callback);
    }
}
