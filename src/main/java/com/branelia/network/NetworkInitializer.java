package com.branelia.network;

import android.content.Context;

import com.branelia.AppConfig;
import com.branelia.network.api.BaseApi;
import com.branelia.network2.base.RetrofitClient;
import com.cyrerex.lib.utils.GyLog;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

/**
 * Points both network stacks at the server chosen in BraneliaApp.initApp: the legacy command API
 * (BaseApi.baseUrl, sent through HttpProxy) and the Retrofit client. Runs once AppConfig.serverUrl
 * is settled for this process; the clients read their base when they are first built.
 */
public class NetworkInitializer {

    /**
     * Text shown for a response flag (GyBaseResponse.getMessage), keyed by the flag as a string.
     * A flag without an entry shows the server's own errorMsg.
     */
    public static final Map<String, String> errorMessageMap = new HashMap<String, String>();

    public static void init(Context context) {
        AppConfig.baseUrl = AppConfig.serverUrl;
        AppConfig.hostUrl = AppConfig.serverUrl;
        // "group1/..." images are served by the same host.
        URI server = URI.create(AppConfig.serverUrl);
        AppConfig.imageServerUrl = server.getScheme() + "://" + server.getAuthority() + "/";

        BaseApi.baseUrl = AppConfig.serverUrl;
        RetrofitClient.URL_BASE = AppConfig.baseUrl;

        GyLog.d("NetworkInitializer", "legacy:", BaseApi.baseUrl, "retrofit:", RetrofitClient.URL_BASE);
    }
}
