/*
 * Starts playback once the play screen is bound to the player service. The service obtained from
 * the MooerBinder is stored on the activity and then given the activity's song list, start index,
 * play mode and sleep mode. Disconnect is only logged and leaves the service field set.
 */
package com.branelia.library;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.branelia.service.MooerBinder;
import com.cyrerex.lib.utils.GyLog;

class MooreSongPlayServiceConnection implements ServiceConnection {


    final MooreSongPlayActivity activity;

    MooreSongPlayServiceConnection(MooreSongPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        GyLog.d("MooerService", "onServiceConnected():" + binder);
        this.activity.service = ((MooerBinder) binder).getService();

        // The list is set before the index so the index refers into the new list. A
        // RemoteException at any step skips all the remaining calls and is only printed.
        try {
            this.activity.service.setSongs(2, this.activity.songs);
            this.activity.service.setCurIndex(this.activity.currentIndex);
            this.activity.service.playCurrentAsync();
            this.activity.service.setPlayMode(this.activity.playMode);
            this.activity.service.setSleepMode(this.activity.sleepMode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        GyLog.d("MooerService", "onServiceDisconnected()");
    }
}
