/*
 * Connects the search results screen to the player service. On connect, the binder is cast to
 * MooerBinder and the service it returns is stored on the activity. On disconnect, that field is
 * cleared to null. Both events are logged under the MooerService tag.
 */
package com.branelia.library;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.branelia.service.MooerBinder;
import com.cyrerex.lib.utils.GyLog;

class MooreSearchResultServiceConnection implements ServiceConnection {


    final MooreSearchResultActivity activity;

    MooreSearchResultServiceConnection(MooreSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        GyLog.d("MooerService", "onServiceConnected():" + binder);
        this.activity.service = ((MooerBinder) binder).getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        GyLog.d("MooerService", "onServiceDisconnected()");
        this.activity.service = null;
    }
}
