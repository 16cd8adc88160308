/*
 * Follow and unfollow calls plus two paged list queries. Each method builds its command's params
 * and sends them through the inherited post.
 */
package com.branelia.network.api;

import com.branelia.network.response.ChildAttionListResponse;
import com.branelia.network.response.ChildFunsListResponse;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

public class FocusApi extends BaseApi {

    /**
     * Takes the child id as a long, while the two list queries take it as a String; all four put
     * it under the same key, tochildrenid.
     */
    public static void addFocus(long tochildrenid, HttpCallback<GyBaseResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("addFocusByChildrenid_v3");
        params.put("tochildrenid", tochildrenid);
        post(params, callback);
    }

    /**
     * Paged query in which nowpage and onepagecount are sent alongside the child id, with no range
     * check here.
     */
    public static void getFocusList(String tochildrenid, int nowpage, int onepagecount, HttpCallback<ChildAttionListResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("getFocusListByChildrenid_v3");
        params.put("tochildrenid", tochildrenid);
        params.put("nowpage", nowpage);
        params.put("onepagecount", onepagecount);
        post(params, callback);
    }

    /**
     * Mirrors addFocus with the same single field and differs only in command.
     */
    public static void removeFocus(long tochildrenid, HttpCallback<GyBaseResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("removeFocusByChildrenid_v3");
        params.put("tochildrenid", tochildrenid);
        post(params, callback);
    }

    /**
     * Sends the same fields as getFocusList; only the command and response type differ.
     */
    public static void getFocusedList(String tochildrenid, int nowpage, int onepagecount, HttpCallback<ChildFunsListResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("getFocusedListByChildrenid_v3");
        params.put("tochildrenid", tochildrenid);
        params.put("nowpage", nowpage);
        params.put("onepagecount", onepagecount);
        post(params, callback);
    }
}
