/*
 * Keeps the detail activity's service field in step with the bound player service, setting it from
 * the binder on connect and clearing it on disconnect.
 */
package com.branelia.library;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.branelia.service.MooerBinder;
import com.cyrerex.lib.utils.GyLog;

class DetailServiceConnection implements ServiceConnection {

	final MooreLibraryDetailActivity activity;

	DetailServiceConnection(MooreLibraryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		GyLog.d("MooerService", "onServiceConnected():" + service);
		// Code that uses service has to treat it as null until this runs, and again after a
		// disconnect.
		activity.service = ((MooerBinder) service).getService();
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		GyLog.d("MooerService", "onServiceDisconnected()");
		activity.service = null;
	}

}
