/*
 * Two legacy calls over the shared post path: a paged list request and an exchange request that
 * carries a single count.
 */
package com.branelia.network.api;

import com.branelia.network.response.ConvertGuabiResponse;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

public class ExchangeApi extends BaseApi {

    public static void getExchangeMoneyList(int nowpage, int onepagecount,HttpCallback<ConvertGuabiResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("getExchangeMoneyList_v4");
        // The paging values are sent as given, with no range check here.
        params.put("nowpage",nowpage);
        params.put("onepagecount",onepagecount);
        post(params, callback);
    }

    public static void exchangeMoney(int exchangecount, HttpCallback<GyBaseResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("exchangeMoney_v4");
        // exchangecount is sent as given, and no sign or range check happens on the client.
        params.put("exchangecount",exchangecount);
        post(params, callback);
    }
}
