/*
 * Tracks the home activity's link to the music service. On connect it sets serviceBound and stores
 * the service from the binder. On disconnect it clears both.
 */
package com.branelia.library;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.branelia.service.MooerBinder;
import com.cyrerex.lib.utils.GyLog;

class HomeServiceConnection implements ServiceConnection {
  final MooreHomeActivity activity;

  HomeServiceConnection(MooreHomeActivity act) {
    activity = act;
  }

  @Override
  public void onServiceConnected(ComponentName name, IBinder binder) {
    activity.serviceBound = true;
    GyLog.d("MooerService", "onServiceConnected():" + binder);
    activity.musicService = ((MooerBinder) binder).getService();
  }

  @Override
  public void onServiceDisconnected(ComponentName name) {
    GyLog.d("MooerService", "onServiceDisconnected()");
    activity.serviceBound = false;
    // The null makes HomePlayToggleListener ignore clicks until the service reconnects.
    activity.musicService = null;
  }
}
