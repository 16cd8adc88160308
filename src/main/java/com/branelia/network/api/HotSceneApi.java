package com.branelia.network.api;

import com.branelia.network.response.SceneListResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

public class HotSceneApi extends BaseApi {

    /**
     * The popular scenes of a sort; sortid 0 means all sorts.
     */
    public static void getHotScenes(long sortid, HttpCallback<SceneListResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("getHotScenes_v3");
        params.put("sortid", sortid);
        post(params, callback);
    }
}
