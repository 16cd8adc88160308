/*
 * Two asynchronous legacy calls through post, plus saveProStatistics. That method sends a blocking
 * request to baseUrl with a map from addCommonParams and returns whether a response could be
 * parsed.
 */
package com.branelia.network.api;

import android.text.TextUtils;

import com.branelia.network.response.GyBaseResponse;
import com.branelia.network.response.TopStudentResponse;
import com.cyrerex.lib.http.GsonHelper;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;
import com.cyrerex.lib.utils.HttpUtils;

import java.util.HashMap;

public class TopStudentApi extends BaseApi {

    public static void getTopLessonList(int nowpage, int onepagecount, long sceneid, String lessonid, float score, HttpCallback<TopStudentResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("getTopLessonList_v4");
        params.put("nowpage", nowpage);
        params.put("onepagecount", onepagecount);
        params.put("sceneid", sceneid);
        params.put("lessonid", lessonid);
        // score goes out as a float alongside sceneid and the String lessonid.
        params.put("score", score);
        post(params, callback);
    }

    public static void openFudai(int fudaiid, HttpCallback<GyBaseResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("openFudai_v5");
        params.put("fudaiid", fudaiid);
        post(params, callback);
    }

    // Synchronous request; true when the server answered with a parseable response.
    public static boolean saveProStatistics(String prolist) {
        String url = BaseApi.baseUrl + "saveProStatistics_v2";
        HashMap<String, String> params = new HashMap<String, String>();
        // Common fields go in first, and prolist is then added under its own key. Unlike post,
        // this path skips doAuthSigh and the toast in buildUrl.
        addCommonParams(params);
        // A null prolist becomes the text "null" through the concatenation.
        params.put("prolist", prolist + "");
        String jsonStr = HttpUtils.getInstance().getData(url, params);
        if (!TextUtils.isEmpty(jsonStr)) {
            // Gson throws on malformed JSON, so that error leaves the method instead of producing
            // false.
            GyBaseResponse baseResponse = GsonHelper.getGson().fromJson(jsonStr, GyBaseResponse.class);
            if (baseResponse != null) {
                return true;
            }
        }
        return false;
    }

}
