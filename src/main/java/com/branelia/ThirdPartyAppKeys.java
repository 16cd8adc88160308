/*
 * Picks each third-party SDK key from string resources: the pad_ variant for the HD package and
 * the phone_ variant otherwise. The choice relies on AppEnvironment.init having set packageName,
 * so before that every getter returns the phone resource.
 */
package com.branelia;

import android.content.Context;

import com.belbebex.guaeng.R;

public class ThirdPartyAppKeys {

    public static String getQqAppId(Context ctx) {
        int id = AppEnvironment.isHdApp() ? R.string.pad_qq_app_id : R.string.phone_qq_app_id;
        return ctx.getString(id);
    }

    public static String getQqAppKey(Context ctx) {
        int id = AppEnvironment.isHdApp() ? R.string.pad_qq_app_key : R.string.phone_qq_app_key;
        return ctx.getString(id);
    }

    public static String getWeixinAppId(Context context) {
        int id = AppEnvironment.isHdApp() ? R.string.pad_weixin_app_id : R.string.phone_weixin_app_id;
        return context.getString(id);
    }

    public static String getWeixinAppSecret(Context context) {
        int id = AppEnvironment.isHdApp() ? R.string.pad_weixin_app_secret : R.string.phone_weixin_app_secret;
        return context.getString(id);
    }

    public static String getPlaceholderValue(Context context) {
        // Ignores the context and returns a fixed literal.
        return "aaaaaa";
    }


    public static String getUmengKey(Context context) {
        int id = AppEnvironment.isHdApp() ? R.string.pad_umeng_key : R.string.phone_umeng_key;
        return context.getString(id);
    }

    public static String getTalkingDataKey(Context context) {
        int id = AppEnvironment.isHdApp() ? R.string.pad_talking_data_key : R.string.phone_talking_data_key;
        return context.getString(id);
    }
}
