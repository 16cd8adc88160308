// Stand-in for the Getui push SDK's GTServiceManager, to which the app's push service forwards its
// life cycle. It runs no push connection: nothing is delivered by itself.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class GTServiceManager {
    private static final GTServiceManager instance = new GTServiceManager();

    private GTServiceManager() {
    }

    public static GTServiceManager getInstance() {
        return instance;
    }

    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onCreate(Service service) {
    }

    public int onStartCommand(Service service, Intent intent, int flags, int startId) {
        return Service.START_NOT_STICKY;
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }
}
