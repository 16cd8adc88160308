package com.dorsania.saas.sdk;

import android.content.Context;

import com.dorsania.saas.base.AnalyticsAgent;
import com.dorsania.saas.base.JHConfig;
import com.dorsania.saas.base.UserKeyProvider;

import java.util.Map;

/**
 * Static front of the analytics agent. Set the app key and channel first: the agent is made at
 * the first page or event call and records its session start then.
 */
public class JHEventAgent {
	private static AnalyticsAgent agent;

	private static synchronized AnalyticsAgent agent(Context context) {
		if (agent == null) {
			agent = new AnalyticsAgent(context.getApplicationContext());
		}
		return agent;
	}

	public static void setAppKey(Context context, String appKey) {
		JHConfig.getInstance(context).setAppkey(appKey);
	}

	public static void setChannelId(Context context, String channelId) {
		JHConfig.getInstance(context).setChannelId(channelId);
	}

	public static void setPushid(Context context, String pushid) {
		JHConfig.getInstance(context).setPushid(pushid);
	}

	public static JHConfig getJHConfig(Context context) {
		return JHConfig.getInstance(context);
	}

	public static String getUserKey(Context context) {
		return new UserKeyProvider(context).getUserKey();
	}

	/** A screen came to the front; keyed by its class. */
	public static void onResume(Context context) {
		agent(context).onPageStart2(context.getClass().getName());
	}

	/** The screen left the front, without a page event. */
	public static void onPause(Context context) {
		agent(context).onPageEndWithDelay(context.getClass().getName(), null, null, false);
	}

	public static void onPause(Context context, Map<String, String> params) {
		agent(context).onPageEndWithDelay(context.getClass().getName(), null, params, false);
	}

	/** The screen left the front; its time in front is saved as a page event named pageName. */
	public static void onPause(Context context, String pageName) {
		agent(context).onPageEndWithDelay(context.getClass().getName(), pageName, null, true);
	}

	public static void onPause(Context context, String pageName, Map<String, String> params) {
		agent(context).onPageEndWithDelay(context.getClass().getName(), pageName, params, true);
	}

	/** A page inside a screen (a fragment) starts. */
	public static void onPageStart(Context context, String pageName) {
		agent(context).recordPageStart(pageName);
	}

	/** The page ends; its time is saved as a page event named pageName. */
	public static void onPageEnd(Context context, String pageName) {
		agent(context).onPageEnd(pageName, pageName, null);
	}

	public static void onEvent(Context context, String eventId) {
		agent(context).trackEvent(eventId, null, 0);
	}

	public static void onEvent(Context context, String eventId, Map<String, String> params) {
		agent(context).trackEvent(eventId, params, 0);
	}
}
