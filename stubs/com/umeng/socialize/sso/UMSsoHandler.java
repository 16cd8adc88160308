// Stand-in for the Umeng social SDK's UMSsoHandler: a platform sign-in handler, kept in
// SocializeConfig under its request code. There is no platform app here: authorizeCallBack does nothing.
package com.umeng.socialize.sso;

import android.content.Intent;

import com.umeng.socialize.bean.SocializeConfig;

public abstract class UMSsoHandler {

    public abstract int getRequestCode();

    public void addToSocialSDK() {
        SocializeConfig.getSocializeConfig().setSsoHandler(this);
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
