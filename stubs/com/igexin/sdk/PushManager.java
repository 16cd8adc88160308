// Stand-in for the Getui push SDK's PushManager. There is no push server here: push delivers
// nothing by itself. initialize and turnOnPush start the push service the app declares in its
// manifest for the SDK's action (ACTION_SERVICE), as the SDK starts its service.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

public class PushManager {
    /** The action the app's push service is declared with. */
    public static final String ACTION_SERVICE = "com.igexin.sdk.action.service.message";

    private static final PushManager instance = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context) {
        startPushService(context);
    }

    public void turnOnPush(Context context) {
        startPushService(context);
    }

    private static void startPushService(Context context) {
        Intent intent = new Intent(ACTION_SERVICE).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        if (services == null || services.isEmpty()) {
            return;
        }
        intent.setClassName(services.get(0).serviceInfo.packageName, services.get(0).serviceInfo.name);
        context.startService(intent);
    }
}
