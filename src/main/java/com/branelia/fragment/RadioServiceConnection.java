/*
 * Stores the playback service in MooreRadioFragment once the binder arrives, and logs both connect
 * and disconnect events.
 */
package com.branelia.fragment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.branelia.service.MooerBinder;
import com.cyrerex.lib.utils.GyLog;

class RadioServiceConnection implements ServiceConnection {
    final MooreRadioFragment fragment;

    RadioServiceConnection(MooreRadioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onServiceConnected(ComponentName className,
                                   IBinder binder) {
        GyLog.d("MooerService", "onServiceConnected():" + binder);
        // The cast requires the bound service to return a MooerBinder; any other binder throws
        // ClassCastException here.
        fragment.service = ((MooerBinder) binder).getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName arg0) {
        // A disconnect only logs, leaving fragment.service pointing at the last service.
        GyLog.d("MooerService", "onServiceDisconnected()");
    }
}
