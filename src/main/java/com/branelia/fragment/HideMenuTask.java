/*
 * Runnable that schedules hiding the controls. Each run posts a HideMenuDelayTask on the
 * fragment's handler, so the controls are hidden 2000 ms later.
 */
package com.branelia.fragment;

import android.annotation.TargetApi;
import android.os.Build;

import com.cyrerex.lib.utils.GyLog;

class HideMenuTask implements Runnable {

	final WatchFragment fragment;

	HideMenuTask (WatchFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void run() {
		GyLog.d("-----HidemenuTask-----");
		this.fragment.getHandler().postDelayed(new HideMenuDelayTask(this), 2000L);
	}
}
