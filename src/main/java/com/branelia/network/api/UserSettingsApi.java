/*
 * Builds the requests that change user settings: the invite code, the student password and the
 * child's profile. Each is posted with its callback.
 */
package com.branelia.network.api;

import com.branelia.network.response.ChildrenResponse;
import com.branelia.network.response.GyBaseResponse;
import com.branelia.network.response.InviteResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

/**
 * 用户设置类接口
 */

public class UserSettingsApi extends BaseApi{

    /**
     *  设置用户邀请码
     */

    public static void setInviteCode(String inviteCode,HttpCallback<InviteResponse> callback) {
        HttpRequestParams httpParams  = new HttpRequestParams("setInviteCode_v4");
        httpParams.put( "invitecode", inviteCode);
        post(httpParams, callback);
    }
    /**
     * 学生修改密码
     */
    public static void updateStuPassword(String phone, String vercode, String password,HttpCallback<GyBaseResponse> callback) {
        HttpRequestParams httpParams  = new HttpRequestParams("updateStuPassword_v3");
        // Phone, verification code and new password are sent as given, with no checks made here.
        httpParams.put( "phone", phone);
        httpParams.put( "vercode", vercode);
        httpParams.put( "password", password);
        post(httpParams, callback);
    }


    /**
     *  设置孩子基本信息
     */
    public static void setChildrenInfo(String sex, String borthday, String childrenname,String avatar,HttpCallback<ChildrenResponse> callback) {
        HttpRequestParams httpParams  = new HttpRequestParams("setChildrenInfo_v3");
        httpParams.put( "sex", sex);
        // Both "-" and "/" are stripped, so "aaaa-bb/cc" is sent as "aaaabbcc". A null birthday
        // throws NullPointerException here, before any request is made.
        httpParams.put( "birthday", borthday.replace("-","").replace("/",""));
        httpParams.put( "childrenname", childrenname);
        // The avatar argument is sent under the key image.
        httpParams.put( "image", avatar);
        post(httpParams, callback);
    }

}
