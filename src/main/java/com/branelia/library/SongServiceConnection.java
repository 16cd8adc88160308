/*
 * Once the playback service binds, hands it the activity's sheet list and current index, sets its
 * play mode and starts the current song asynchronously. A RemoteException during setup is only
 * printed. Disconnection is only logged.
 */
package com.branelia.library;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.branelia.service.MooerBinder;
import com.cyrerex.lib.utils.GyLog;

class SongServiceConnection implements ServiceConnection {

	final PeSongPlayActivity activity;
	
	SongServiceConnection(PeSongPlayActivity owner) {
		activity = owner;
	}
	
    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        GyLog.d("MooerService", "onServiceConnected():" + service);
        activity.service = ((MooerBinder) service).getService();
        try {
            // This order puts the song list in place before the index and playback refer to it.
            activity.service.setSongs(2, activity.sheetList);
            activity.service.setCurIndex(activity.songIndex);
            activity.service.setPlayMode(3);
            activity.service.playCurrentAsync();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName arg0) {
        GyLog.d("MooerService", "onServiceDisconnected()");
    }
}
