/*
 * Routes app analytics to the JHEventAgent SDK. A lazily created instance holds the setup and
 * event methods, while static helpers report fragment page starts and ends against the fragment's
 * host activity. init, also reached through register, configures the agent on the application
 * context. The many event aliases all funnel into trackEvent or trackEventWithParams, which
 * attribute each event to the resumed activity when AppActivityManager reports one and to the
 * BraneliaApp instance otherwise.
 */
package com.branelia.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.branelia.AppEnvironment;
import com.branelia.BraneliaApp;
import com.branelia.util.AppActivityManager;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.GyLog;
import com.dorsania.saas.base.JHConfig;
import com.dorsania.saas.sdk.JHEventAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 后台收集数据
 */
public class Analytics {

    /**
     * Created on the first getInstance call and then reused; the private constructor leaves
     * getInstance as the only way to obtain it.
     */
    private static Analytics instance;
    private Analytics() {
    }

    public static Analytics getInstance() {
        if(instance == null){
            instance = new Analytics();
        }
        return instance;
    }


    //重要的。fragment每次页面跳转，必须对应一个start和end
    public static void startPage(BaseFragment f, String pageName) {
        // Reports against f.getActivity(), which is null once the fragment is detached, so call
        // this while the fragment is attached and pass the same pageName to endPage.
        JHEventAgent.onPageStart(f.getActivity(), pageName);
    }
    public static void endPage(BaseFragment f, String pageName) {
        JHEventAgent.onPageEnd(f.getActivity(), pageName);
    }
    /**
     * Same as startPage; pageEnd below likewise forwards to endPage.
     */
    public static void pageStart(BaseFragment f, String pageName) {
        startPage(f, pageName);
    }
    public static void pageEnd(BaseFragment f, String pageName) {
        endPage(f, pageName);
    }

    /**
     * Analytics holds no events of its own: the agent stores each one and sends them on its own
     * interval (see init), so there is nothing to flush here.
     */
    public static void flush() {
    }

    public void init(Context context) {
        // The application context is used for every agent call in init, so it can be called from
        // any activity without tying the agent to that activity's lifetime.
        Context app = context.getApplicationContext();
        JHEventAgent.setAppKey(app, "huiyue_ad");
        JHEventAgent.setChannelId(app, AppEnvironment.channel);
        JHEventAgent.setPushid(app, AppEnvironment.deviceId);

        // Settings are applied to the config object the agent returns for this context; the map
        // given to setStartParam carries jhd_start=direct.
        JHConfig config = JHEventAgent.getJHConfig(app);
        config.setSendMethod(2);
        config.setInterval(10);
        config.setEncrypt(true);
        config.setTestEnable(false);
        config.setOpenHttpDnsIP(false);
        Map<String,Object> map = new HashMap<>();
        map.put("jhd_start","direct");
        config.setStartParam(map);

        JHEventAgent.getUserKey(app);
    }

    public void register(Context context) {
        init(context);
    }

    /**
     * Chooses one of four onPause overloads: a null or empty pageName drops the name and a null
     * params drops the map, e.g. pageName "" with params {a=1} calls onPause(context, params).
     */
    public void pausePage(Context context, String pageName, Map<String, String> params) {
        if(TextUtils.isEmpty(pageName)){
            if(params == null){
                JHEventAgent.onPause(context);
            }else{
                JHEventAgent.onPause(context, params);
            }
        }else{
            if(params == null){
                JHEventAgent.onPause(context, pageName);
            }else{
                JHEventAgent.onPause(context, pageName, params);
            }
        }
    }

    public void trackEvent(String eventName){
        // Only the resumed-activity branch writes the debug log; with no resumed activity the
        // event is still sent, using the application instance as context.
        if( AppActivityManager.getInstance().getResumedActivity()!= null) {
            JHEventAgent.onEvent(AppActivityManager.getInstance().getResumedActivity(), eventName);
            GyLog.d("JH_Manager", "onEvent:" + eventName);
        }else{
            JHEventAgent.onEvent(BraneliaApp.getInstance(), eventName);
        }
    }
    /**
     * Every params overload below goes through trackEventWithParams and every name-only alias
     * through trackEvent, so context selection lives in those two methods only.
     */
    public void trackEvent(String eventName, Map<String, String> params) {
        trackEventWithParams(eventName, params);
    }
    public void trackEventWithParams(String eventName,Map<String, String> params){
        if(AppActivityManager.getInstance().getResumedActivity() != null) {
            JHEventAgent.onEvent(AppActivityManager.getInstance().getResumedActivity(), eventName, params);
            GyLog.d("JH_Manager","onEvent:"+eventName+", "+params);
        }else{
            JHEventAgent.onEvent(BraneliaApp.getInstance(), eventName, params);
        }
    }

    public void onEvent(String eventName) {
        trackEvent(eventName);
    }
    public void onEvent(String eventName, Map<String, String> params) {
        trackEventWithParams(eventName, params);
    }
    public void onEventWithParams(String eventName, Map<String, String> params) {
        trackEventWithParams(eventName, params);
    }
    public void logEvent(String eventName) {
        trackEvent(eventName);
    }
    public void logEvent(String eventName, Map<String, String> params) {
        trackEventWithParams(eventName, params);
    }
    public void logEventWithParams(String eventName, Map<String, String> params) {
        trackEventWithParams(eventName, params);
    }
    public void track(String eventName) {
        trackEvent(eventName);
    }
    public void track(String eventName, Map<String, String> params) {
        trackEventWithParams(eventName, params);
    }

    public void resumePage(Context context) {
        // Counterpart to pausePage; it uses whatever context the caller passes, unlike the event
        // methods, which choose their own.
        JHEventAgent.onResume(context);
    }
}
