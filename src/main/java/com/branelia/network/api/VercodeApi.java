/*
 * Requests a verification code for a phone through the inherited post, passing type as given.
 */
package com.branelia.network.api;

import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

public class VercodeApi extends BaseApi {

    public static void sendVercode(String phone, String type, HttpCallback<GyBaseResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("sendVercode_v2");
        params.put("phone", phone);
        // type is a String and is sent unchecked.
        params.put("type", type);
        post(params, callback);
    }
}
