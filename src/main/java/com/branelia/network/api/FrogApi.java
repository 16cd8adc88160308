package com.branelia.network.api;

import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

public class FrogApi extends BaseApi {

    /**
     * Asks whether the frog events are open for this user; the answer carries only the status.
     */
    public static void getFrogEvents(String userId, HttpCallback<GyBaseResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("getFrogEvents_v3");
        params.put("userid", userId);
        post(params, callback);
    }
}
