package com.branelia.network.api;

import com.branelia.network.response.HDLocationResponse;
import com.cyrerex.lib.http.GsonHelper;
import com.cyrerex.lib.http.GyJsonHttpResponseHandler;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

/**
 * Provinces, cities and areas; a successful answer is cached under "location".
 */
public class LocationApi extends BaseApi {

    public static void requestLocation(HttpCallback<HDLocationResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("peLocationList_v6");
        post(params, callback, buildCacheParams("location", true));
    }

    /**
     * The answer cached under name by an earlier request, or null when there is none or it does
     * not parse.
     */
    public static <T> T getCachedResponse(String name, Class<T> clazz) {
        String json = GyJsonHttpResponseHandler.loadJson(buildCacheParams(name, true));
        if (json == null) {
            return null;
        }
        try {
            return GsonHelper.getGson().fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }
}
