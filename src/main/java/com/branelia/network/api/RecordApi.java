/*
 * Requests learning records for a month or for a single day. Each method sends its date string
 * unchanged to its own endpoint through the inherited post.
 */
package com.branelia.network.api;

import com.branelia.network.response.DayRecordResponse;
import com.branelia.network.response.MonthRecordResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

public class RecordApi extends BaseApi{

    /**
     *  学习记录_目录 获取月进度
     */
    public static void getMonthRecordList(String month,HttpCallback<MonthRecordResponse> callback) {
        HttpRequestParams httpParams = new HttpRequestParams("getDateRecordList_v3");
        httpParams.put("month", month);
        post(httpParams, callback);
    }

    /**
     * Works like getMonthRecordList but for one day, and the day string is passed through without
     * any formatting.
     */
    public static void getDayRecordList(String day,HttpCallback<DayRecordResponse> callback) {
        HttpRequestParams httpParams = new HttpRequestParams("getRecordListByDate_v3");
        httpParams.put("day", day);
        post(httpParams, callback);
    }
}
