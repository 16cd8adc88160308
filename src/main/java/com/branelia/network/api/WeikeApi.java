/*
 * Legacy calls for a paged list, the caller's own paged list and an order save with lessonid and
 * address fields, all sent through the inherited post.
 */
package com.branelia.network.api;

import com.branelia.network.response.GyBaseResponse;
import com.branelia.network.response.WeLessonOrderResponse;
import com.branelia.network.response.WeLseeonResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

public class WeikeApi extends BaseApi {

    public static void getWeikeList(int nowPage, int onePageCount, HttpCallback<WeLseeonResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("getWeikeList_v4");
        // nowPage and onePageCount are sent under the lower-case keys nowpage and onepagecount.
        params.put("nowpage", nowPage);
        params.put("onepagecount", onePageCount);
        post(params, callback);
    }

    public static void saveWeikeOrder(String lessonid, String province, String city,
                                      String district, HttpCallback<GyBaseResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("saveWeikeOrderInfo_v4");
        // All four fields are put without a null check.
        params.put("lessonid", lessonid);
        params.put("province", province);
        params.put("city", city);
        params.put("district", district);
        post(params, callback);
    }

    public static void getMyWeikeList(int nowPage, int onePageCount, HttpCallback<WeLessonOrderResponse> callback) {
        // Uses the same paging keys as getWeikeList; only the command and response type differ.
        HttpRequestParams params = new HttpRequestParams("getMyWeikeList_v4");
        params.put("nowpage", nowPage);
        params.put("onepagecount", onePageCount);
        post(params, callback);
    }

}
