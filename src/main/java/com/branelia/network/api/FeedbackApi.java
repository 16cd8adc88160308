/*
 * Builds command-named requests for the feedback screen and posts them through BaseApi.post, which
 * hands the reply to the given callback.
 */
package com.branelia.network.api;

import com.branelia.network.response.GyBaseResponse;
import com.branelia.network.response.HDFeedbackResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

/**
 * Feedback list and sending, under the command names the feedback screen's routes use.
 */
public class FeedbackApi extends BaseApi {

    public static void getFeedbackList(int nowpage, int onepagecount, HttpCallback<HDFeedbackResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("getCommentList_v6");
        // nowpage picks the page and onepagecount its size; both go out as given, with no check.
        params.put("nowpage", nowpage);
        params.put("onepagecount", onepagecount);
        post(params, callback);
    }

    public static void sendFeedback(String comment, HttpCallback<GyBaseResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("saveStuComment_v6");
        // comment is sent as given; no empty check is made here.
        params.put("comment", comment);
        post(params, callback);
    }
}
