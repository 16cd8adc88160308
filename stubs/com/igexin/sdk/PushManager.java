// Stand-in for the Getui push SDK's PushManager. There is no push server here: push delivers
// nothing by itself; initialize and turnOnPush do nothing.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager instance = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context) {
    }

    public void turnOnPush(Context context) {
    }
}
