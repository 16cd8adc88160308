/*
 * Two advertising-side calls that take different request paths. getAdvert goes through the
 * Retrofit user API and wraps the callback in AdvertCallback, while saveWishStory uses the
 * inherited legacy post.
 */
package com.branelia.network.api;

import com.branelia.network.response.AdvertListResponse;
import com.branelia.network.response.GyBaseResponse;
import com.branelia.network2.base.RetrofitClient;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

public class AdvertApi extends BaseApi {

    public static void getAdvert(int adPage, HttpCallback<AdvertListResponse> cb) {
        // The request is queued asynchronously, and its result reaches cb only through
        // AdvertCallback.
        RetrofitClient.getUserApis().getAdpage(adPage).enqueue(new AdvertCallback(cb));
    }

    public static void saveWishStory(long sceneId, HttpCallback<GyBaseResponse> cb) {
        HttpRequestParams params = new HttpRequestParams("saveWishStory_v4");
        params.put("sceneid", sceneId);
        post(params, cb);
    }

}
