// Stand-in for the Umeng social SDK's SinaSsoHandler.
package com.umeng.socialize.sso;


public class SinaSsoHandler extends UMSsoHandler {
    public SinaSsoHandler() {
    }

    @Override
    public int getRequestCode() {
        return 5659;
    }
}
