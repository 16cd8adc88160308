package com.branelia.network.api;

import com.branelia.network.response.ShareVideoResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

public class LessonApi extends BaseApi {

    /**
     * Asks the server to mix the lesson video with the child's recording, under the command the
     * story routes name syntheticVideo.
     */
    public static void requestMixVideo(long sceneid, String lessonid, float score, HttpCallback<ShareVideoResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("syntheticVideo");
        params.put("sceneid", sceneid);
        params.put("lessonid", lessonid);
        params.put("score", score);
        post(params, callback);
    }
}
