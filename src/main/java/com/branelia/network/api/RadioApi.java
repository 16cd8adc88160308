/*
 * Fetches a song's caption list synchronously, and buys songs with coins or with a code.
 * getSongCaptionList builds its own URL from baseUrl, fills a plain map with the common params and
 * blocks in HttpUtils.getData. The two purchase methods use the inherited post with a callback.
 */
package com.branelia.network.api;

import com.branelia.network.response.GyBaseResponse;
import com.branelia.network.response.MooerSongCaptionListResponse;
import com.branelia.network.response.MooreCodeResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;
import com.cyrerex.lib.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

public class RadioApi extends BaseApi{

    /**
     *  目录_歌曲歌词列表
     */
    public static MooerSongCaptionListResponse getSongCaptionList(String radioId) {
        String url = baseUrl + "getSongZimuList_v4";
        HashMap<String, String> params = new HashMap<String, String>();
        addCommonParams(params);
        // songid is put after the common params, so on a key clash the HashMap keeps this value.
        params.put("songid",radioId);
        // The parsed response goes straight back to the caller, still on the calling thread.
        MooerSongCaptionListResponse response = HttpUtils.getInstance().getData(url, params, MooerSongCaptionListResponse.class, true);
        return response;
    }

    /**
     *  通过书币购买歌曲接口：
     */
    public static void buyRadioByMoney(String radioId,int priceMoney, HttpCallback<GyBaseResponse> callback) {
        HttpRequestParams httpParams = new HttpRequestParams("buyRadoiByMoney_v4");
        // The keys are sent exactly as spelled here, so renaming either one changes the request.
        httpParams.put("radoiid", radioId);
        httpParams.put("money", priceMoney);
        post(httpParams, callback);
    }

    /**
     *  通过激活码购买歌曲接口：
     */
    public static void buyRadioByCode(String code,HttpCallback<MooreCodeResponse> callback) {
        HttpRequestParams httpParams = new HttpRequestParams("buyRadoiByCode_v4");
        httpParams.put("code", code);
        post(httpParams, callback);
    }
}
