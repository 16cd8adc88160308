/*
 * Android Service that logs each lifecycle callback (bind, create, start, low memory, destroy) and
 * then hands it to the GTServiceManager singleton, so the push SDK runs inside this app-declared
 * service.
 */
package com.branelia.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.cyrerex.lib.utils.GyLog;
import com.igexin.sdk.GTServiceManager;

/**
 * Service服务类
 */
public class GexinPushService extends Service {

	private Handler handler = new Handler();

	@Override
	public IBinder onBind(Intent intent) {

		GyLog.d("GexinPushService", "--------- onBind ----------");
		return GTServiceManager.getInstance().onBind(intent);
	}

	@Override
	public void onCreate() {
		GyLog.d("GexinPushService", " call -> onCreate -----");
		super.onCreate();
		GTServiceManager.getInstance().onCreate(this);
	}

	@Override
	public void onDestroy() {
		GyLog.d("GexinPushService", "--------- onDestroy ----------");
		// Passing null removes every pending callback and message on this handler, so nothing
		// posted to it runs after destruction.
		handler.removeCallbacksAndMessages(null);

		super.onDestroy();
		GTServiceManager.getInstance().onDestroy();
	}

	@Override
	public void onLowMemory() {
		GyLog.d("GexinPushService", "--------- onLowMemory ----------");
		super.onLowMemory();
		GTServiceManager.getInstance().onLowMemory();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		GyLog.d("GexinPushService", " call -> onStartCommand ----");
		super.onStartCommand(intent, flags, startId);
		// The manager's return value becomes the restart mode the system applies to this service;
		// the value from the super call is discarded.
		return GTServiceManager.getInstance().onStartCommand(this, intent, flags, startId);
	}
}
