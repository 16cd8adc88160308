/*
 * Shared base of the legacy API classes. Subclasses build HttpRequestParams with a command name,
 * and post then runs the auth step, forms the URL from baseUrl and the command, and hands the
 * request to HttpProxy with optional cache settings. addCommonParamsWithUser fills a plain map
 * with user, device and version fields for requests sent outside that path.
 */
package com.branelia.network.api;

import android.text.TextUtils;

import com.branelia.AppConfig;
import com.branelia.AppEnvironment;
import com.branelia.AppParams;
import com.branelia.BraneliaApp;
import com.branelia.network.model.HDUserModel;
import com.cyrerex.lib.http.GyJsonHttpResponseHandler;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpProxy;
import com.cyrerex.lib.http.HttpRequestParams;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ToastUtils;

import java.util.HashMap;

public class BaseApi {

    /**
     * Mutable and read on every buildUrl call, so a change here affects all later requests.
     */
    public static String baseUrl = AppConfig.serverUrl;

    protected static GyJsonHttpResponseHandler.GyRequestParams buildCacheParams(String command, boolean cached) {
        GyJsonHttpResponseHandler.GyRequestParams cacheParams = new GyJsonHttpResponseHandler.GyRequestParams();
        cacheParams.cache = cached;
        // Example: the command "getNewScenelist_v4" gives the cache name "stu_getNewScenelist_v4".
        // Callers append ids to keep entries apart.
        cacheParams.cacheName = "stu_" + command;
        return cacheParams;
    }


    private static String buildUrl(HttpRequestParams requestParams) {
        // Plain concatenation with no separator, so baseUrl has to end where a command name can
        // follow.
        String cmdUrl = baseUrl + requestParams.getCommand();
        // Runs on every legacy post, showing a toast and writing an error-level log that name the
        // command.
        ToastUtils.showToast(BraneliaApp.getInstance(), "调用老接口：" + requestParams.getCommand());
        GyLog.e("API1", requestParams.getCommand());
        return cmdUrl;
    }

    protected static void post(HttpRequestParams params, HttpCallback httpCallback) {
        post(params, httpCallback, null);
    }

    protected static void post(HttpRequestParams params, HttpCallback httpCallback,
                               GyJsonHttpResponseHandler.GyRequestParams cacheParams) {
        // Called before the URL is built and the request is sent, so it sees every field the
        // caller put.
        params.doAuthSigh();
        HttpProxy.post(buildUrl(params), params, httpCallback, cacheParams);
    }

    protected static void addCommonParams(HashMap<String, String> data) {
        addCommonParamsWithUser(data, true);
    }

    /**
     * Does nothing when data is null. User fields are added only when attachUser is set and a user
     * is present, and childrenid only when that user has a default child. After the app's own
     * sign-in the user is the account (no legacy user), which carries no child.
     */
    protected static void addCommonParamsWithUser(HashMap<String, String> data, boolean attachUser) {

        if (data == null)
            return;
        HDUserModel user = AppParams.getInstance().getUser();

        if (attachUser && user != null) {
            // HashMap.put replaces any same-named entry the caller added earlier.
            data.put("userid", String.valueOf(user.userId));
            data.put("token", user.token);
            if (user.getDefaultChildren() != null) {
                data.put("childrenid", user.getDefaultChildren().childrenId + "");
            }
        } else if (attachUser && AppParams.getInstance().getAccount() != null) {
            data.put("userid", AppParams.getInstance().getAccount().getUserid());
            data.put("token", AppParams.getInstance().getAccount().getToken());
        }

        // These fields are written whether or not user data was attached.
        data.put("deviceid", AppEnvironment.deviceId);
        data.put("version_name", AppEnvironment.versionName);
        data.put("version_code", AppEnvironment.versionCode + "");
        data.put("channelid", AppEnvironment.channel);
        data.put("terminaltype", AppConfig.terminalType + "");

        if (!TextUtils.isEmpty(AppParams.getInstance().getDeviceToken()))
            data.put("clientid", AppParams.getInstance().getDeviceToken());
    }
}
