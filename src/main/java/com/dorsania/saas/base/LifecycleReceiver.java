package com.dorsania.saas.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Records how long the session has run each time a screen pauses, so a session whose end was
 * never reported (the process died) is reported when the next AnalyticsAgent starts. A session
 * starts at the first resume after its runtime was reset to 0.
 */
class LifecycleReceiver implements Application.ActivityLifecycleCallbacks {
	private final JHConfig config;
	private long sessionStart = System.currentTimeMillis();

	LifecycleReceiver(Context context) {
		config = JHConfig.getInstance(context);
		Context app = context.getApplicationContext();
		if (app instanceof Application) {
			((Application) app).registerActivityLifecycleCallbacks(this);
		}
	}

	@Override
	public void onActivityResumed(Activity activity) {
		if (JHConfig.getRuntime() == 0) {
			sessionStart = System.currentTimeMillis();
		}
	}

	@Override
	public void onActivityPaused(Activity activity) {
		long now = System.currentTimeMillis();
		config.setRuntime(Math.max(1, (now - sessionStart) / 1000));
		config.setRecoredtime(TimeUtils.formatTime(now));
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}
}
