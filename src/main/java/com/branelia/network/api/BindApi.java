/*
 * Builds bind-login requests for one endpoint and picks which credentials to send by bind type.
 * bindLogin reads the saved user to attach its id, while bindPhoneLogin sends phone credentials
 * without any user id.
 */
package com.branelia.network.api;

import com.branelia.AppParams;
import com.branelia.network.model.HDUserModel;
import com.branelia.network.response.HDLoginResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

public class BindApi extends BaseApi{

    /**
     * 登陆接口 之 绑定登陆
     */
    //绑定(手机或第三方)
    public static void bindLogin(int type, String phone, String code, String passwd,String wxuid, String accessToken, HttpCallback<HDLoginResponse> callback)
    {
        HttpRequestParams httpParams = new HttpRequestParams("bindLogin_v3");
        httpParams.put("bindtype",type);
        // Type 1 sends phone, verification code and password. Every other type sends the
        // third-party openid and access token instead.
        if(type == 1) {
            httpParams.put("phone",phone);
            httpParams.put("vercode", code);
            httpParams.put("password", passwd);

        } else {
            httpParams.put("openid", wxuid);
            httpParams.put("access_token", accessToken);
        }

        // When no user is saved, userid is still sent, as an empty string.
        HDUserModel user = AppParams.getInstance().getSavedUser();
        if (user != null) {
            httpParams.put("userid", user.userId);
        } else {
            httpParams.put("userid", "");
        }

        post(httpParams,callback);
    }

    //绑定手机 bindtype=1
    public static void bindPhoneLogin(String phone, String code, String passwd,HttpCallback<HDLoginResponse> callback)
    {
        HttpRequestParams httpParams = new HttpRequestParams("bindLogin_v3");
        // The bind type is fixed to 1, and unlike bindLogin this sends no userid field.
        httpParams.put("bindtype",1);
        httpParams.put("phone",phone);
        httpParams.put("vercode", code);
        httpParams.put("password", passwd);

        post(httpParams,callback);
    }

}
