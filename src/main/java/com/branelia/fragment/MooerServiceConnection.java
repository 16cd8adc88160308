/*
 * Binds the song play fragment to the playback service. On connect it stores the service, marks it
 * bound, loads the fragment's song list at its current index, sets play mode 3 and starts playing.
 * On disconnect it only clears the bound flag.
 */
package com.branelia.fragment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.branelia.service.MooerBinder;
import com.cyrerex.lib.utils.GyLog;

class MooerServiceConnection implements ServiceConnection {
	final PeSongPlayFragment fragment;

	MooerServiceConnection(PeSongPlayFragment paramPeSongPlayFragment) {
		this.fragment = paramPeSongPlayFragment;
	}

	public void onServiceConnected(ComponentName paramComponentName,
			IBinder paramIBinder) {
		GyLog.d("MooerService",
				"onServiceConnected():" + paramIBinder);
		this.fragment.isServiceBound = true;
		this.fragment.service = ((MooerBinder) paramIBinder).getService();
		// A RemoteException from any step skips the steps after it and is only printed.
		try {
			this.fragment.service.setSongs(2, this.fragment.songList);
			this.fragment.service.setCurIndex(this.fragment.currentIndex);
			this.fragment.service.setPlayMode(3);
			this.fragment.service.playCurrentAsync();
		} catch (RemoteException localRemoteException) {
			localRemoteException.printStackTrace();
		}
	}

	public void onServiceDisconnected(ComponentName paramComponentName) {
		this.fragment.isServiceBound = false;
		GyLog.d("MooerService", "onServiceDisconnected()");
	}
}
