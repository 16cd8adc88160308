/*
 * Sends each analytics call to both Umeng analytics (MobclickAgent) and TalkingData (TCAgent), so
 * callers report every event, page and lifecycle change once. initInApp starts TalkingData with
 * the build channel and turns on crash reporting. initInLaunchActivity sets Umeng's key and
 * channel, turns off its automatic activity duration tracking and fetches online parameters.
 * onResume/onPause pair per activity, and onPageStart/onPageEnd pair per screen with the same page
 * id.
 */
package com.cyrerex.lib.utils;

import android.app.Activity;
import android.content.Context;

import com.branelia.AppEnvironment;
import com.branelia.ThirdPartyAppKeys;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class GyAnalyseProxy {
    public static void initInApp(Context context) {
        TCAgent.init(context, ThirdPartyAppKeys.getTalkingDataKey(context),
                AppEnvironment.channel);
        // Uncaught exceptions are also sent to TalkingData.
        TCAgent.setReportUncaughtExceptions(true);
    }

    /**
     * 在LaunchActivity中调用
     *
     * @param activity
     */
    public static void initInLaunchActivity(Activity activity) {
        // 初始化友盟统计配置参数。
        AnalyticsConfig
                .setAppkey(ThirdPartyAppKeys.getUmengKey(activity));
        AnalyticsConfig.setChannel(AppEnvironment.channel);
        // With automatic activity tracking off, Umeng page time comes only from the onPageStart
        // and onPageEnd calls below.
        MobclickAgent.openActivityDurationTrack(false);
        // 在线参数
        MobclickAgent.updateOnlineConfig(activity.getApplicationContext());
    }

    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId); // 友盟统计
        TCAgent.onEvent(context, eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        MobclickAgent.onEvent(context, eventId, label);
        TCAgent.onEvent(context, eventId, label);
    }

    public static void onEvent(Context context, String eventId,
                               Map<String, String> kvs) {
        MobclickAgent.onEvent(context, eventId, kvs);
        TCAgent.onEvent(context, eventId, eventId, kvs);
    }

    public static void onPageEnd(Context context, String pageId) {
        MobclickAgent.onPageEnd(pageId);
        TCAgent.onPageEnd(context, pageId);
    }

    public static void onPageStart(Context context, String pageId) {
        MobclickAgent.onPageStart(pageId);
        TCAgent.onPageStart(context, pageId);
    }

    public static void onPause(Activity context) {
        MobclickAgent.onPause(context);
        TCAgent.onPause(context);
    }

    public static void onResume(Activity context) {
        MobclickAgent.onResume(context);
        TCAgent.onResume(context);
    }
}
