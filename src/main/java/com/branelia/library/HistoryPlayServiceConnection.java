/*
 * Keeps the play-history activity's musicService field matched to the bound music service. On
 * connect it fills the field from the binder, and on disconnect it clears it.
 */
package com.branelia.library;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.branelia.service.MooerBinder;
import com.cyrerex.lib.utils.GyLog;

class HistoryPlayServiceConnection implements ServiceConnection {
  final MooreHistoryPlayActivity activity;

  HistoryPlayServiceConnection(MooreHistoryPlayActivity act) {
    activity = act;
  }

  @Override
  public void onServiceConnected(ComponentName name, IBinder binder) {
    GyLog.d("MooerService", "onServiceConnected():" + binder);
    // The cast expects the service to hand back a MooerBinder.
    activity.musicService = ((MooerBinder) binder).getService();
  }

  @Override
  public void onServiceDisconnected(ComponentName name) {
    GyLog.d("MooerService", "onServiceDisconnected()");
    // The null here makes HistoryPlayToggleListener ignore clicks until the service reconnects.
    activity.musicService = null;
  }
}
