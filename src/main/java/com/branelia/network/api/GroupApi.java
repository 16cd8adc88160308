/*
 * Legacy group-chat calls. Each method names a command, puts its fields into HttpRequestParams and
 * sends them through the inherited post, so signing comes from the shared post rather than from
 * here. Paged queries take nowpage and onepagecount. Only sendGroupMessage and inviteIntoGroup
 * leave out fields depending on their arguments.
 */
package com.branelia.network.api;

import com.branelia.network.response.GroupChatLearnResponse;
import com.branelia.network.response.GroupChildrenListResponse;
import com.branelia.network.response.GroupMessageResponse;
import com.branelia.network.response.GroupResponse;
import com.branelia.network.response.GroupWaitingTaskResponse;
import com.branelia.network.response.GyBaseResponse;
import com.branelia.network.response.SearchChildrenByIdResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

public class GroupApi extends BaseApi {

    /**
     * Paged list for one group, in which groupId is sent under the lower-case key groupid.
     */
    public static void getGroupHomeworkList(int nowpage, int onepagecount, long groupId, HttpCallback<GroupChatLearnResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("getGroupHomeworkList_v3");
        params.put("nowpage", nowpage);
        params.put("onepagecount", onepagecount);
        params.put("groupid",groupId);
        post(params, callback);
    }

    /**
     * Covers all groups at once, so only the paging fields are sent.
     */
    public static void getAllGroupMessageList(int nowpage, int onepagecount, HttpCallback<GroupResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("getAllGroupMessageList_v3");
        params.put("nowpage", nowpage);
        params.put("onepagecount", onepagecount);
        post(params, callback);
    }

    /**
     * Sends an entry's sysid with a status; status is sent as given and is not checked or
     * interpreted here.
     */
    public static void dealApplyIntoGroup(long sysid, int status, HttpCallback<GyBaseResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("dealApplyIntoGroup_v3");
        params.put("sysid", sysid);
        params.put("status", status);
        post(params, callback);
    }

    public static void sendGroupMessage(long groupid, int type, String content, String smallcontent, HttpCallback<GyBaseResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("sendGroupMessage_v3");
        params.put("groupid", groupid);
        params.put("type", type);
        params.put("content", content);
        // smallcontent goes out only for type 6 with a non-null value. For example, type 6 with
        // "x" sends it, while type 1 with "x" or type 6 with null leaves it out.
        if (type == 6 && smallcontent != null) {
            params.put("smallcontent", smallcontent);
        }
        post(params, callback);
    }

    public static void inviteIntoGroup(long groupid, long tochildrenid, long showid, HttpCallback<GyBaseResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("inviteIntoGroup_v3");
        params.put("groupid", groupid);
        // Non-positive ids are left out. Example: (10, 0, 55) sends groupid=10 and showid=55 only,
        // and (10, 0, 0) sends groupid alone.
        if (tochildrenid > 0) {
            params.put("tochildrenid", tochildrenid);
        }
        if (showid > 0) {
            params.put("showid", showid);
        }
        post(params, callback);
    }

    /**
     * Only groupid is sent.
     */
    public static void getGroupChildrenList(long groupid, HttpCallback<GroupChildrenListResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("getGroupChildrenList_v3");
        params.put("groupid",groupid);
        post(params, callback);
    }

    /**
     * content is put without a null check.
     */
    public static void applyIntoGroup(long groupid, String content, HttpCallback<GyBaseResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("applyIntoGroup_v3");
        params.put("groupid", groupid);
        params.put("content", content);
        post(params, callback);
    }

    /**
     * All four fields are always put, so every call sends name, content and photo together,
     * whatever the caller meant to change.
     */
    public static void modifyGroupInfo(long groupid, String name, String content,
                                       String photo, HttpCallback<GyBaseResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("modifyGroupInfo_v3");
        params.put("groupid", groupid);
        params.put("name", name);
        params.put("content", content);
        params.put("photo", photo);
        post(params, callback);
    }

    /**
     * The command is getSearchGroupList_v3, not the method name; keyword is sent unchecked along
     * with the paging fields.
     */
    public static void searchGroupList(String keyword, int nowpage, int onepagecount, HttpCallback<GroupResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("getSearchGroupList_v3");
        params.put("keyword", keyword);
        params.put("nowpage", nowpage);
        params.put("onepagecount", onepagecount);
        post(params, callback);
    }

    /**
     * Sends name, content and photo under the createGroupByChildrenid_v3 command, and no group id
     * is involved.
     */
    public static void createGroup(String name, String content, String photo, HttpCallback<GyBaseResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("createGroupByChildrenid_v3");
        params.put("name", name);
        params.put("content", content);
        params.put("photo", photo);
        post(params, callback);
    }

    /**
     * Paged messages of one group; the parameter order matches getGroupHomeworkList, with the
     * group id last.
     */
    public static void getOneGroupMessageList(int nowpage, int onepagecount, long groupId, HttpCallback<GroupMessageResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("getOneGroupMessageList_v3");
        params.put("nowpage", nowpage);
        params.put("onepagecount", onepagecount);
        params.put("groupid", groupId);
        post(params, callback);
    }

    /**
     * Paged list with only the paging fields; its response type is GroupWaitingTaskResponse.
     */
    public static void getGroupSysList(int nowpage, int onepagecount, HttpCallback<GroupWaitingTaskResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("getGroupSysList_v3");
        params.put("nowpage", nowpage);
        params.put("onepagecount", onepagecount);
        post(params, callback);
    }

    /**
     * Sends the same fields as dealApplyIntoGroup, sysid and status, under a different command.
     */
    public static void dealInviteIntoGroup(long sysid, int status, HttpCallback<GyBaseResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("dealInviteIntoGroup_v3");
        params.put("sysid", sysid);
        params.put("status", status);
        post(params, callback);
    }

    /**
     * Only groupid is sent.
     */
    public static void quitFromGroup(long groupid, HttpCallback<GyBaseResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("quitFromGroup_v3");
        params.put("groupid", groupid);
        post(params, callback);
    }

    /**
     * tochildrenids is a single String sent as given; the client does not split or check it.
     */
    public static void removeFromGroup(long groupid, String tochildrenids, HttpCallback<GyBaseResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("removeFromGroup_v3");
        params.put("groupid", groupid);
        params.put("tochildrenids", tochildrenids);
        post(params, callback);
    }

    /**
     * groupId is sent under the key groupid, the same key the other group calls use.
     */
    public static void clearGroupMessage(long groupId, HttpCallback<GyBaseResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("clearGroupMessage_v3");
        params.put("groupid", groupId);
        post(params, callback);
    }

    /**
     * Sends the same field pair as removeFromGroup: a groupid and the tochildrenids string.
     */
    public static void setGroupManager(long groupid, String tochildrenids, HttpCallback<GyBaseResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("setGroupManager_v3");
        params.put("groupid", groupid);
        params.put("tochildrenids", tochildrenids);
        post(params, callback);
    }

    /**
     * showid goes out here unconditionally as a long, whereas inviteIntoGroup sends it only when
     * positive.
     */
    public static void searchChildrenByShowid(long showid, HttpCallback<SearchChildrenByIdResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("searchChildrenByShowid_v3");
        params.put("showid", showid);
        post(params, callback);
    }

    /**
     * Identifies the homework by messageid alone, with no group id.
     */
    public static void removeGroupHomework(long messageid, HttpCallback<GyBaseResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("removeGroupHomework_v3");
        params.put("messageid", messageid);
        post(params, callback);
    }

}
