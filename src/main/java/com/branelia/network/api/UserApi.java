/*
 * Gathers user requests: a blocking token check, the user's own info or another user's, child
 * creation, and a rank update. checkRelogin clears the saved user when the response asks for a
 * relogin. getUserInfo and createChild only delegate, to getUserInfoById and TouristApi
 * respectively.
 */
package com.branelia.network.api;

import android.text.TextUtils;

import com.branelia.AppParams;
import com.branelia.network.response.HDLoginResponse;
import com.branelia.network.response.HDUserInfoResponse;
import com.branelia.network.response.HDUserResponse;
import com.branelia.network.response.MilitaryRankResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;
import com.cyrerex.lib.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

public class UserApi extends BaseApi{

    /**
     *  获取用户信息接口
     */
    public static void checkRelogin() {
        // Calls the getUserInfo_v3 endpoint synchronously on the calling thread, and uses the
        // response only to learn whether a relogin is needed.
        String url = baseUrl + "getUserInfo_v3";
        HashMap<String, String> params = new HashMap<String, String>();
        addCommonParamsWithUser(params, true);
        HDUserInfoResponse response = HttpUtils.getInstance().getData(url, params, HDUserInfoResponse.class, false);
        // A null response, as from a failed request, leaves the saved user untouched. Only a
        // response whose needRelogin() is true clears it.
        if (response != null) {
            if (response.needRelogin()) { // 如果token无效，重新登录
				AppParams.getInstance().clearUser2();
            }
        }
    }

    /**
     * The user's own info, as getUserInfoById without an askid.
     */
    public static void getUserInfo(HttpCallback<HDUserResponse> callback) {
        getUserInfoById(null, callback);
    }

    /**
     * Creates the guest child of the given class level and sex, as TouristApi.touristLogin.
     */
    public static void createChild(int level, String sex, HttpCallback<HDLoginResponse> callback) {
        TouristApi.touristLogin(level, sex, callback);
    }

    public static void updateMilitaryRank(HttpCallback<MilitaryRankResponse> callback)
    {
        HttpRequestParams httpParams = new HttpRequestParams("updateMilitaryRank_v5");
        post(httpParams, callback);
    }

    public static void getUserInfoById(String askId,HttpCallback<HDUserResponse> callback)
    {
        HttpRequestParams httpParams = new HttpRequestParams("getUserInfo_v5");
        // A null or empty askId sends no askid field, which is how getUserInfo asks for the user's
        // own info.
        if(!TextUtils.isEmpty(askId))
            httpParams.put("askid",askId);
        post(httpParams, callback);
    }
}
