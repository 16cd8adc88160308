/*
 * One paged request for the works list, posted through BaseApi.post.
 */
package com.branelia.network.api;

import com.branelia.network.response.WorksResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

public class WorksApi extends BaseApi {

    /**
     * The child's own mixed videos, onepagecount per page.
     */
    public static void getWorksList(int nowpage, int onepagecount, HttpCallback<WorksResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("getWorksList_v3");
        // nowpage and onepagecount go out as given; no bounds are checked here.
        params.put("nowpage", nowpage);
        params.put("onepagecount", onepagecount);
        post(params, callback);
    }
}
