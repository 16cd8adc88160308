package com.branelia.network.api;

import com.branelia.network.response.MedalResponse;
import com.branelia.network.response.TopStudentResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

/**
 * Read-aloud results: the score upload and the children ranked on the same lesson.
 */
public class UploadApi extends BaseApi {

    public static void getChildrenList(int nowpage, int onepagecount, long sceneid, String lessonid, float score,
                                       HttpCallback<TopStudentResponse> callback) {
        TopStudentApi.getTopLessonList(nowpage, onepagecount, sceneid, lessonid, score, callback);
    }

    /**
     * Sends the lesson score and the per-sentence scores, under the command UploadScoreTask's
     * route names setStuScore.
     */
    public static void uploadScore(long sceneid, String lessonid, float score, String sentencescore,
                                   HttpCallback<MedalResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("setStuScore");
        params.put("sceneid", sceneid);
        params.put("lessonid", lessonid);
        params.put("score", score);
        params.put("sentencescore", sentencescore);
        post(params, callback);
    }
}
