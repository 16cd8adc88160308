/*
 * Starts a guest session and checks an existing one. Both build a versioned request whose login
 * response comes back through the callback given to the inherited post.
 */
package com.branelia.network.api;

import com.branelia.network.response.HDLoginResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

public class TouristApi extends BaseApi{

    /**
     * 登陆接口 之 游客登陆
     */
    public static void touristLogin(int level, String gender, HttpCallback<HDLoginResponse> callback)
    {
        HttpRequestParams httpParams = new HttpRequestParams("touristMode_v3");
        // The level goes out under the key classlevel and the gender under the key sex.
        httpParams.put("classlevel",level);
        httpParams.put("sex", gender);
        post(httpParams,callback);
    }

    /**
     * 游客模式登录检查
     */
    public static void checkTourist(HttpCallback<HDLoginResponse> callback) {
        HttpRequestParams httpParams = new HttpRequestParams("touristCheck_v2");
        post(httpParams, callback);
    }
	
}
