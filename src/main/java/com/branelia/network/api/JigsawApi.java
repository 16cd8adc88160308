/*
 * Requests puzzle-card data for a scene, and saves or buys cards. getSceneGameListSync blocks on a
 * Retrofit call and returns its result through getSync. The other methods build versioned form
 * requests and hand them to the inherited post with a callback.
 */
package com.branelia.network.api;

import com.branelia.AppConfig;
import com.branelia.network.response.GyBaseResponse;
import com.branelia.network.response.JigsawGameResponse;
import com.branelia.network2.base.RetrofitClient;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

/**
 * 拼图卡api
 */

public class JigsawApi extends BaseApi{

    /**
     * Blocks the calling thread until getSync returns, and hands back whatever response it yields.
     */
    public static JigsawGameResponse getSceneGameListSync(long sceneId) {
        retrofit2.Call<JigsawGameResponse> call = RetrofitClient.getStoryApis().getSceneGameList_v6(sceneId, 0);
        return RetrofitClient.getSync(call);
    }
    /**
     *  学习_拼图卡片保存
     */
    public static void saveJigsaw(long sceneId, int getway, String jigsawCardId, String fId,HttpCallback<GyBaseResponse> callback) {
        HttpRequestParams httpParams = new HttpRequestParams("saveStuJigsaw_v3");
        httpParams.put("sceneid", sceneId);
        httpParams.put("getway", getway);
        httpParams.put("jigsawcardId", jigsawCardId);
        // fId is sent only when getway is 2. For any other getway the fId argument is ignored.
        if (getway == 2) {
            httpParams.put("fId",fId);
        }
        post(httpParams, callback);
    }

    /**
     *  统计_获取当前场景下游戏及已拥有的拼图卡列表
     */
    public static void getSceneGameList(long sceneId, HttpCallback<JigsawGameResponse> callback) {
        HttpRequestParams httpParams = new HttpRequestParams("getSceneGameList_v5");
        httpParams.put("sceneid", sceneId);
        // Only when AppConfig.showUnpublish is set, a status field mirrors the stored
        // content_show_unpublish preference as "1" or "0". It is "0" when the preference was never
        // saved.
        if(AppConfig.showUnpublish) {
            httpParams.put("status", SharedPreferencesUtils.getBoolean("content_show_unpublish", false) ? "1" : "0");
        }
        post(httpParams, callback);
    }

    /**
     *  购买拼图卡
     */
    public static void buyJigsaw(long sceneId, String jigsawId, int money,HttpCallback<GyBaseResponse> callback) {
        HttpRequestParams httpParams = new HttpRequestParams("buyJigsaw_v3");
        httpParams.put("sceneid", sceneId);
        httpParams.put("money", money);
        httpParams.put("jigsawId", jigsawId);
        post(httpParams, callback);
    }





}
