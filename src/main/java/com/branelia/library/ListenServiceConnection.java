/*
 * When the service binds, hands the listen screen's queue to it: it pauses current playback, then
 * loads the songs, the starting index and the play mode, in that order.
 */
package com.branelia.library;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.branelia.service.MooerBinder;
import com.cyrerex.lib.utils.GyLog;

class ListenServiceConnection implements ServiceConnection {

	final MooreListenActvity activity;

	ListenServiceConnection(MooreListenActvity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		GyLog.d("MooerService", "onServiceConnected():" + service);
		activity.service = ((MooerBinder) service).getService();

		try {
			// The index and mode come after setSongs so that they apply to the newly loaded list;
			// a RemoteException skips the calls that remain.
			activity.service.pause();
			activity.service.setSongs(2, activity.songs);
			activity.service.setCurIndex(activity.currentIndex);
			activity.service.setPlayMode(activity.playMode);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		GyLog.d("MooerService", "onServiceDisconnected()");
	}

}
