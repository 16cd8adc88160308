package com.dorsania.saas.base;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Settings of the analytics agent. App key, channel, push id and the running session's time are
 * kept in preferences; the static getters read the instance made by getInstance.
 */
public class JHConfig {
	private static final String PREFS = "jh_config";
	private static JHConfig instance;

	private final SharedPreferences prefs;
	private Map startParam;
	private int sendMethod;
	private int interval;
	private boolean encrypt;
	private boolean testEnable;
	private boolean openHttpDnsIP;

	private JHConfig(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static synchronized JHConfig getInstance(Context context) {
		if (instance == null) {
			instance = new JHConfig(context);
		}
		return instance;
	}

	public static String getAppkey() {
		return instance == null ? null : instance.prefs.getString("appkey", null);
	}

	public void setAppkey(String appkey) {
		prefs.edit().putString("appkey", appkey).apply();
	}

	public static String getChannelId() {
		return instance == null ? null : instance.prefs.getString("channel", null);
	}

	public void setChannelId(String channelId) {
		prefs.edit().putString("channel", channelId).apply();
	}

	public static String getPushid() {
		return instance == null ? null : instance.prefs.getString("pushid", null);
	}

	public void setPushid(String pushid) {
		prefs.edit().putString("pushid", pushid).apply();
	}

	/** Parameters sent with each session start ("in" event). */
	public static Map getStartParam() {
		return instance == null ? null : instance.startParam;
	}

	public void setStartParam(Map startParam) {
		this.startParam = startParam;
	}

	/** Seconds the current session has run, as last recorded; 0 once its end is reported. */
	public static long getRuntime() {
		return instance == null ? 0 : instance.prefs.getLong("runtime", 0);
	}

	public void setRuntime(long runtime) {
		prefs.edit().putLong("runtime", runtime).apply();
	}

	/** When getRuntime was recorded, as "yyyy-MM-dd HH:mm:ss". */
	public static String getRecoredtime() {
		return instance == null ? null : instance.prefs.getString("recoredtime", null);
	}

	public void setRecoredtime(String recoredtime) {
		prefs.edit().putString("recoredtime", recoredtime).apply();
	}

	public void setSendMethod(int sendMethod) {
		this.sendMethod = sendMethod;
	}

	public void setInterval(int interval) {
		this.interval = interval;
	}

	public void setEncrypt(boolean encrypt) {
		this.encrypt = encrypt;
	}

	public void setTestEnable(boolean testEnable) {
		this.testEnable = testEnable;
	}

	public void setOpenHttpDnsIP(boolean openHttpDnsIP) {
		this.openHttpDnsIP = openHttpDnsIP;
	}
}
