/*
 * Tracks the binding to the music service for the listen fragment. It updates the fragment's bound
 * flag and service reference as Android reports that the connection was made or lost.
 */
package com.branelia.fragment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.branelia.service.MooerBinder;
import com.cyrerex.lib.utils.GyLog;

class MooreListenServiceConnection implements ServiceConnection {

	final MooreListenFragment fragment;
	
	MooreListenServiceConnection(MooreListenFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		GyLog.d("MooerService","onServiceConnected():" + service);
		fragment.bound = true;
		// This cast only works when the service returns a MooerBinder.
		MooerBinder binder = (MooerBinder) service;
		fragment.service = binder.getService();
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		GyLog.d("MooerService","onServiceDisconnected()");
		// Only the flag is cleared; fragment.service keeps its last value.
		fragment.bound = false;
	}
}
