/*
 * Three paged lists about one child: the children it follows and those who follow it come from
 * FocusApi, with the id turned into a string, and its visitors are posted here directly.
 */
package com.branelia.network.api;

import com.branelia.network.response.ChildAttionListResponse;
import com.branelia.network.response.ChildFunsListResponse;
import com.branelia.network.response.ChildVistorListResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

/**
 * Follow, fan and visitor lists of one child; the first two are FocusApi's lists.
 */
public class FollowApi extends BaseApi {

    public static void getAttentionList(long childrenId, int nowpage, int onepagecount, HttpCallback<ChildAttionListResponse> callback) {
        // String.valueOf turns a long id such as 42 into "42", the form FocusApi's methods take.
        FocusApi.getFocusList(String.valueOf(childrenId), nowpage, onepagecount, callback);
    }

    public static void getFensList(long childrenId, int nowpage, int onepagecount, HttpCallback<ChildFunsListResponse> callback) {
        FocusApi.getFocusedList(String.valueOf(childrenId), nowpage, onepagecount, callback);
    }

    /**
     * The children who visited tochildrenid, onepagecount per page.
     */
    public static void getTraceList(long childrenId, int nowpage, int onepagecount, HttpCallback<ChildVistorListResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("getVisitedListByChildrenid_v3");
        // Here the id goes out as a long under tochildrenid, unlike the string that the two
        // FocusApi lists receive.
        params.put("tochildrenid", childrenId);
        params.put("nowpage", nowpage);
        params.put("onepagecount", onepagecount);
        post(params, callback);
    }
}
