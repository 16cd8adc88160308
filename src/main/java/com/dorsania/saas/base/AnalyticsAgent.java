/*
 * Collects app analytics events and saves each one as a serialized payload in EventDatabase. Every
 * event starts from buildPayload, which stamps the configured app key and channel, the device and
 * version fields cached by the constructor, and the current time. Each event then gets an op type:
 * "in" for a session start, "end" for a session end, "page" for a page view and "action" for a
 * custom event. Session state is shared with SessionCheckTask and SessionResumeCallback through
 * pausedAt and sessionExpired. Leaving a page sets pausedAt, and either a timer callback or a
 * later page start turns a long pause into an end event followed by a new start.
 */
package com.dorsania.saas.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.dorsania.saas.db.EventDatabase;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;

public class AnalyticsAgent {


	private String userKey;
	private String imei;
	private String userAgent;
	private String osVersion;
	private String versionName;
	private String networkType;
	private ApplicationInfo appInfo;
	private JHConfig config;
	/**
	 * Start time in epoch milliseconds for each open page, keyed by the name given to onPageStart2
	 * or recordPageStart and removed by onPageEnd.
	 */
	private ConcurrentHashMap<String, Long> pageStarts;
	/**
	 * Holds the current session's start timestamp under the single key "app"; reportAppEnd
	 * subtracts it to get the session length.
	 */
	private ConcurrentHashMap<String, Long>  appStarts;
	Context context;
	/**
	 * Time the user left the last page, or 0 while a page is showing or once the pause has been
	 * turned into an end event.
	 */
	long pausedAt = 0;
	/**
	 * Set when an end event has closed the session, so the next onPageStart2 opens a new one with
	 * onAppStart.
	 */
	boolean sessionExpired=false;

	public AnalyticsAgent(Context context){
		this.context=context;
		config=JHConfig.getInstance(this.context);


		try {
			appInfo = this.context.getPackageManager().getApplicationInfo(
					this.context.getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			Logger.log(e.getMessage());
		}
		// Manifest meta-data only fills the app key when JHConfig does not already hold one. If
		// appInfo or its metaData is null, the exception is logged and the key stays empty, which
		// makes buildPayload refuse every event.
		if(TextUtils.isEmpty(JHConfig.getAppkey())){
			try{
				config.setAppkey(appInfo.metaData.getString("JH_APPKEY"));
			}catch (Exception e){
				Logger.log(e.getMessage());
			}
		}
		if(TextUtils.isEmpty(JHConfig.getChannelId())){
			try{
				config.setChannelId(appInfo.metaData.getString("JH_CHANNEL"));
			}catch (Exception e){
				Logger.log(e.getMessage());
			}
		}
		// Device fields are cached before onAppStart below because buildPayload reads them for the
		// first event.
		this.imei=getImei();
		this.userKey = resolveUserKey();
		this.userAgent = Build.MODEL;
		try {
			if (userAgent != null) {
				userAgent = userAgent.replaceAll(" +", "_").toLowerCase();
			}
		} catch (Exception e) {
		}
		this.osVersion = "Android_" + Build.VERSION.RELEASE;
		try {
			osVersion = osVersion.replaceAll(" +", "_").toLowerCase();
		} catch (Exception e) {
		}

		this.versionName=getVersionName();
		this.networkType= TimeUtils.getNetworkType(this.context);
		// Both maps must exist before onAppStart, which writes the session start into appStarts.
		this.pageStarts=new ConcurrentHashMap<String, Long>();
		this.appStarts=new ConcurrentHashMap<String, Long>();
		this.onAppStart(JHConfig.getStartParam());
		// A non-zero stored runtime counts as a session left unreported. It is sent as an end
		// event stamped with the stored record time, and reportSessionEnd then resets it to 0.
		if(JHConfig.getRuntime()!=0){
			reportSessionEnd(JHConfig.getRuntime(), TimeUtils.parseTime(JHConfig.getRecoredtime()));
		}
		//注入监听器
		new LifecycleReceiver(context);
	}
	/**
	 * Returns null when the app key or channel id is missing, after printing a framed error to the
	 * log. Callers then throw on their first setter and their catch logs it, so no event is
	 * stored.
	 */
	private EventPayload buildPayload(){
		EventPayload payload=new EventPayload();
		String appKey = JHConfig
				.getAppkey();
		if (TextUtils.isEmpty(appKey)) {
			Log.e("jh",LOGIN_EMPTY);
			Log.e("jh",LOGIN_EMPTY);
			Log.e("jh",LOGIN_INFO_ERROR);
			Log.e("jh",APPKEY_EMPTY);
			Log.e("jh",LOGIN_EMPTY);
			Log.e("jh",LOGIN_EMPTY);
		    return null;
		}
		payload.setJhd_datatype(appKey);
		payload.setJhd_os(osVersion);//系统版本
		String channelId = JHConfig.getChannelId();
		if (TextUtils.isEmpty(channelId)) {
			Log.e("jh",LOGIN_EMPTY);
			Log.e("jh",LOGIN_EMPTY);
			Log.e("jh",LOGIN_INFO_ERROR);
			Log.e("jh",CHANNEL_EMPTY);
			Log.e("jh",LOGIN_EMPTY);
			Log.e("jh",LOGIN_EMPTY);
			return null;
		}
		payload.setJhd_pb(channelId);
		payload.setJhd_pushid(JHConfig
				.getPushid());//推送id
		payload.setJhd_ua(userAgent);//手机型号
		payload.setJhd_imei(imei);//手机imei

		payload.setJhd_userkey(userKey);//用户userKey
		payload.setJhd_vr(versionName);//apk版本
		payload.setSdk_version("1.0.17");

		long current = System.currentTimeMillis();
		payload.setJhd_ts(current);//事件时间戳，13位
		payload.setJhd_opTime(TimeUtils.formatTime(current));//记录的时间戳
		payload.setJhd_netType(networkType);//网络类型
		return payload;
	}
	private String resolveUserKey() {
		return new UserKeyProvider(context).getUserKey();
	}


	/**
	 * Unlike reportAppEnd, the interval is the runtime passed in rather than a value computed from
	 * appStarts.
	 */
	private void reportSessionEnd(long runtime,long recoredtime) {
		try{
			EventPayload payload= buildPayload();
			payload.setJhd_opType("end");
			payload.setJhd_ts(recoredtime);//事件时间戳
			payload.setJhd_opTime(TimeUtils.formatTime(recoredtime));//记录的时间戳
			payload.setJhd_interval(String.valueOf(runtime));//使用时间
			EventDatabase.save(context, PayloadSerializer.serialize(payload));
			config.setRuntime(0);
		}catch(Exception e){
			Logger.log(e.getMessage());
		}
	}
	boolean isAppInBackground(Context context) {
		// Reports background only when the process list is available and no entry for this package
		// has importance 100, the foreground value; a null list counts as foreground.
		ActivityManager am = (ActivityManager)context.getApplicationContext().getSystemService("activity");
		String packageName = context.getApplicationContext().getPackageName();
		List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
		if (appProcesses != null) {
			for(ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
				if(appProcess.processName.equals(packageName) && appProcess.importance == 100) {
					return false;
				}
			}
			return true;
		}
		return false;
	}
	boolean isScreenOff(Context context)
	{
		PowerManager pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
		if (!pm.isScreenOn()){
			return true;
		}
		return false;
	}
	/**
	 * Returns an empty string when the package lookup fails.
	 */
	private String getVersionName() {
		String version="";
		try {
			PackageInfo info = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
			version = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Logger.log(e.getMessage());
		}
		return version;
	}

	/**
	 * Returns an empty string if the telephony lookup throws.
	 */
	private String getImei(){
		String imei="";
		try{
		    TelephonyManager tm=(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
	        imei = tm.getDeviceId();
		}catch(Exception e){
			Logger.log(e.getMessage());
		}
		return imei;
	}
	/**
	 * The interval is whole seconds since the session start held in appStarts: a start of 10000 ms
	 * and a time of 70000 ms give "60". If no start was recorded, unboxing the missing value
	 * throws and the catch logs it without saving. Clearing the stored runtime means the next
	 * construction sends no extra end event from it.
	 */
	public void reportAppEnd(long time){
		try{
			EventPayload payload= buildPayload();
			payload.setJhd_opType("end");
			payload.setJhd_ts(time);
			payload.setJhd_opTime(TimeUtils.formatTime(time));
			payload.setJhd_interval(String.valueOf((payload.getJhd_ts()-appStarts.get("app"))/1000));
			EventDatabase.save(context, PayloadSerializer.serialize(payload));
			config.setRuntime(0);
		}catch(Exception e){
			Logger.log(e.getMessage());
		}
	}
	/**
	 * Records the page start, then checks the pause. With pausedAt 1000 and now 40000, the gap of
	 * 39000 ms exceeds 30000, so an end event stamped 1000 is saved and a new session starts. A
	 * session already ended by SessionResumeCallback also restarts here. Clearing pausedAt last
	 * marks the app as showing a page again.
	 */
	public void onPageStart2(String startParam){
		pageStarts.put(startParam, System.currentTimeMillis());
		// 离开超过30秒视为会话结束
		if (this.pausedAt != 0L && System.currentTimeMillis() - pausedAt > 30000){
			reportAppEnd(this.pausedAt);
			sessionExpired = true;
		}
		if(sessionExpired){
			onAppStart(JHConfig.getStartParam());
		}
		this.pausedAt = 0;
	}
    public void onPageEnd(String pvno, String eventId, Map<String, String> parameters) {
    	try{
			EventPayload payload= buildPayload();
			payload.setJhd_eventId(eventId);
			payload.setJhd_opType("page");

	        // Removing the entry pairs each start with at most one end; a second onPageEnd for the
	        // same name finds nothing and only logs.
	        Long start = this.pageStarts.remove(pvno);

	        if (null == start) {
	            Log.e("jh_page", "please call 'onPageStart(" + pvno + ")' before onPageEnd");
	        } else {
	        	// The event is stamped with the page start time rather than the build time.
	        	payload.setJhd_ts(start);
	        	payload.setJhd_opTime(TimeUtils.formatTime(start));
	        	payload.setJhd_interval(String.valueOf(TimeUtils.intervalBetween(payload.getJhd_opTime(),TimeUtils.currentTime())));
	        	payload.setJhd_map(parameters);
	        	EventDatabase.save(context, PayloadSerializer.serialize(payload));

	        }
		}catch(Exception e){
			Logger.log(e.getMessage());
		}



    }
	/**
	 * pausedAt is set even when no page event is sent, so the one-second SessionCheckTask and a
	 * later onPageStart2 can both measure the pause from it. Each call creates a new Timer for
	 * that check.
	 */
	public void onPageEndWithDelay(String pvno, String eventId, Map<String, String> parameters,boolean isPvEvent) {
		try {
			if(isPvEvent){
				onPageEnd(pvno, eventId, parameters);
			}
			this.pausedAt = System.currentTimeMillis();
			Timer timer = new Timer();
			timer.schedule(new SessionCheckTask(this), 1000);
		} catch (Exception e) {
			Logger.log(e.getMessage());
		}
	}
	/**
	 * The duration is stored unchanged as the interval, and the timestamp is the time of this
	 * call.
	 */
	public void trackEvent(String eventId, Map<String, String> attributes, int duration) {
		try{
			EventPayload payload= buildPayload();
			payload.setJhd_map(attributes);
			payload.setJhd_opType("action");
			payload.setJhd_interval(String.valueOf(duration));
			payload.setJhd_eventId(eventId);
			EventDatabase.save(context, PayloadSerializer.serialize(payload));
		}catch(Exception e){
			Logger.log(e.getMessage());
		}


	}
    /**
     * Stores the start timestamp for reportAppEnd and clears sessionExpired only after the save;
     * if buildPayload returns null, neither happens.
     */
    public void onAppStart(Map map) {
    	try{
			EventPayload payload= buildPayload();
			payload.setJhd_opType("in");
			payload.setJhd_map(map);
			appStarts.put("app", payload.getJhd_ts());
			EventDatabase.save(context, PayloadSerializer.serialize(payload));
			sessionExpired = false;
		}catch(Exception e){
			Logger.log(e.getMessage());
		}
	}
	/**
	 * Same page-start bookkeeping as onPageStart2, without the pause and session checks.
	 */
	public void recordPageStart(String startParam){
		pageStarts.put(startParam, System.currentTimeMillis());
	}

	/**
	 * Log banners printed by buildPayload when configuration is missing.
	 */
	private static final String LOGIN_EMPTY="=============================================================================";
	private static final String APPKEY_EMPTY="============================\u8bf7\u914d\u7f6eappKey\u76f8\u5173\u4fe1\u606f============================";
	private static final String CHANNEL_EMPTY="==========================\u8bf7\u914d\u7f6echannel_id\u76f8\u5173\u4fe1\u606f==========================";
	private static final String LOGIN_INFO_ERROR="================================\u914d\u7f6e\u4fe1\u606f\u9519\u8bef\uff01===============================";
}
