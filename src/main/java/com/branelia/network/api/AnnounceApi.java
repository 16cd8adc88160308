/*
 * Builds the announcement request from a versioned endpoint name with no other fields, and hands
 * it to the inherited post with the caller's callback.
 */
package com.branelia.network.api;

import com.branelia.network.response.AnnounceResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

public class AnnounceApi extends BaseApi{

    /**
     * 获取公告信息
     */
    public static void getAnnouncement(HttpCallback<AnnounceResponse> callback) {
        HttpRequestParams httpParams = new HttpRequestParams("getAnnouncementInfo_v5");
        post(httpParams, callback);
    }

}
