/*
 * A ServiceConnection that only logs, under the daemon service's tag, when a bound service
 * connects or disconnects. It keeps the owning GexinDeamonService but does nothing else with it or
 * with the binder.
 */
package com.branelia.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.cyrerex.lib.utils.GyLog;

class DeamonServiceConnection implements ServiceConnection {
    final GexinDeamonService service;

    DeamonServiceConnection(GexinDeamonService service) {
        this.service = service;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        GyLog.e("GexinDeamonService", "---------------------------onServiceConnected()...");
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        GyLog.e("GexinDeamonService", "---------------------------onServiceDisconnected()...");
    }
}
