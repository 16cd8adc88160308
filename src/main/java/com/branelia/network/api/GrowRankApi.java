/*
 * Builds the daily and weekly rank requests and passes them, with the caller's callback, to the
 * inherited post.
 */
package com.branelia.network.api;

import com.branelia.network.response.LearnWeekRankResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

public class GrowRankApi extends BaseApi{

    /**
     *  统计_每日排行榜
     */
    public static void getGrowDayCountList(String day, HttpCallback<LearnWeekRankResponse> callback) {
        HttpRequestParams httpParams = new HttpRequestParams("getGrowDayCountList_v4");
        // The value "0000" leaves out the day field, so the request carries only the endpoint
        // name. Any other string is sent as day.
        if (!"0000".equals(day)) { // 指定时间，获取指定日期
            httpParams.put("day", day);
        }
        post(httpParams, callback);
    }

    /**
     *  统计_周排行榜
     */
    public static void getGrowWeekCountList(String monday,String sunday, HttpCallback<LearnWeekRankResponse> callback) {
        HttpRequestParams httpParams = new HttpRequestParams("getGrowWeekCountList_v4");
        // The week is given by its two bounding dates, each sent exactly as passed.
        httpParams.put("monday", monday);
        httpParams.put("sunday", sunday);
        post(httpParams, callback);
    }
}
