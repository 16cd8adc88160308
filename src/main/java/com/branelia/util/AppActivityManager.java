/*
 * Keeps the app's live activities in creation order and its resumed activities in resume order.
 * The activities must report their own lifecycle events through the on* methods, because nothing
 * here observes the lifecycle itself. The first activity created arms a one-shot launch report.
 * Once an account exists, that report enqueues a request-time update to the server and clears
 * itself, and every creation while it is armed also logs an AppLaunch event.
 */
package com.branelia.util;

import android.app.Activity;

import com.branelia.AppParams;
import com.branelia.network2.base.RetrofitClient;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.GyAnalyseProxy;
import com.cyrerex.lib.utils.GyLog;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 管理app当前启动的activity对象列表
 */
public class AppActivityManager {

	/**
	 * Ordered by creation, so the last element is the newest live activity. The copy-on-write list
	 * lets loops walk a snapshot while lifecycle calls add or remove entries.
	 */
	private CopyOnWriteArrayList<BaseFragmentActivity> activities = new CopyOnWriteArrayList<BaseFragmentActivity>();

	/**
	 * Ordered by resume; an entry is removed again in onActivityPaused.
	 */
	private CopyOnWriteArrayList<BaseFragmentActivity> resumedActivities = new CopyOnWriteArrayList<BaseFragmentActivity>();

	/**
	 * Set when the live list reaches one entry. It stays set across later creations until an
	 * account is present, so the report is retried on each new activity.
	 */
	private boolean needAppLaunchReport = false;

	private AppActivityManager() {
	}
	
	private static AppActivityManager instance;
	
	/**
	 * The synchronized modifier keeps two threads from each building an instance on first use.
	 */
	public static synchronized AppActivityManager getInstance(){
		if ( instance == null )
			instance = new AppActivityManager();
		return instance;
	}
	
	public void onActivityCreated(BaseFragmentActivity baseFragmentActivity) {
		if ( baseFragmentActivity != null )
			GyLog.d("GyActivityManager", "------------createActivity:" + baseFragmentActivity.getClass().getSimpleName());
		activities.add(baseFragmentActivity);

		/**
		 * 当启动第一个activity时，更新一次服务器时间
		 */
		if (activities.size() == 1) {
			// A size of 1 right after the add means this is the only live activity, as on a fresh
			// launch or after every earlier activity was destroyed.
			needAppLaunchReport = true;
		}
		// account不为空时才进行此操作
		if (needAppLaunchReport) {
			boolean hasAccount = AppParams.getInstance().getAccount() != null;
			if (hasAccount) {
				//只进行第一次尝试
				needAppLaunchReport = false;
				// The flag is cleared before the enqueue, so at most one request goes out per
				// arming, even if it fails.
				RetrofitClient.getOtherApis().updateStuAskTime_v6().enqueue(new AskTimeCallback(this));
			}
			// Runs on every creation while the flag was set, including the one that sends the
			// request.
			GyAnalyseProxy.onEvent(baseFragmentActivity, "AppLaunch");

		}
	}

	public BaseFragmentActivity getResumedActivity(){
		// Returns the most recently resumed activity that has not paused yet, or null if none has.
		return resumedActivities.size() > 0 ? resumedActivities.get(resumedActivities.size() - 1):null;
	}


	public void onActivityDestroyed(BaseFragmentActivity baseFragmentActivity) {
		if ( baseFragmentActivity != null )
			GyLog.d("GyActivityManager", "------------destoryActivity:" + baseFragmentActivity.getClass().getSimpleName());
		activities.remove(baseFragmentActivity);
	}


	public BaseFragmentActivity getTopActivity(){
		return activities.size() > 0 ? activities.get(activities.size() - 1):null;
	}

	public void onActivityResumed(BaseFragmentActivity baseFragmentActivity) {
		if ( baseFragmentActivity != null )
			GyLog.d("GyActivityManager", "------------resumeActivity:" + baseFragmentActivity.getClass().getSimpleName());
		resumedActivities.add(baseFragmentActivity);
	}

	//退出程序
	public void finishAllActivities() {
		if (activities != null && activities.size() > 0) {
			for (Activity activity : activities) {
				// finish() only asks the activity to close; it leaves the list when its
				// onActivityDestroyed call arrives later.
				activity.finish();
			}
		}
	}

	public void onActivityPaused(BaseFragmentActivity baseFragmentActivity) {
		if ( baseFragmentActivity != null )
			GyLog.d("GyActivityManager", "------------pauseActivity:" + baseFragmentActivity.getClass().getSimpleName());
		resumedActivities.remove(baseFragmentActivity);
	}

}
