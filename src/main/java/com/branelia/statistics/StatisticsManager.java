/*
 * Routes app events to one of two sinks. Every onEvent and logEvent overload ends in
 * GyAnalyseProxy, while trackEvent goes to Analytics.
 */
package com.branelia.statistics;

import android.content.Context;

import com.branelia.BraneliaApp;
import com.branelia.analytics.Analytics;
import com.cyrerex.lib.utils.GyAnalyseProxy;

/**
 * 购买与跟读统计: labelled events go to the analytics proxy, plain ones to Analytics.
 */
public class StatisticsManager {

	private static StatisticsManager instance;

	/**
	 * Label sent with the speak-finish event.
	 */
	public String eventLabel;

	private StatisticsManager() {
	}

	/**
	 * Created lazily on the first call and then kept for the life of the process.
	 */
	public static StatisticsManager getInstance() {
		if (instance == null) {
			instance = new StatisticsManager();
		}
		return instance;
	}

	public void onEvent(Context context, String eventId, String label) {
		GyAnalyseProxy.onEvent(context, eventId, label);
	}

	/**
	 * Identical to the three-argument onEvent.
	 */
	public void logEvent(Context context, String eventId, String label) {
		onEvent(context, eventId, label);
	}

	/**
	 * Uses the application instance as the Context, so callers without one can still log.
	 */
	public void onEvent(String eventId, String label) {
		onEvent(BraneliaApp.getInstance(), eventId, label);
	}

	/**
	 * Sends the event to the proxy with no label.
	 */
	public void onEvent(String eventId) {
		GyAnalyseProxy.onEvent(BraneliaApp.getInstance(), eventId);
	}

	public void trackEvent(String eventId) {
		Analytics.getInstance().trackEvent(eventId);
	}
}
