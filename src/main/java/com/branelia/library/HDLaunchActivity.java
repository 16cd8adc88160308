/*
 * Shows a launch splash, sets up analytics, push and a channel-specific splash image, then moves
 * the user on after a delay, a skip tap or an advert tap. onCreate ends by requesting three
 * permissions through LaunchPermissionListener. startSplashCountdown posts jumpRunnable for five
 * seconds and loads a cached advert only when an account exists. routeToNextScreen and goToHome
 * both finish this activity, and any MessageEvent posted on the EventBus cancels the pending jump.
 */
package com.branelia.library;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.branelia.AppEnvironment;
import com.branelia.AppParams;
import com.branelia.analytics.Analytics;
import com.branelia.model.MessageEvent;
import com.branelia.manager.SplashAdvertManager;
import com.branelia.network.model.AdvertModel;
import com.branelia.service.GexinDeamonService;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.GyAnalyseProxy;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.igexin.sdk.PushManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

public class HDLaunchActivity extends BaseFragmentActivity implements View.OnClickListener {

    @ResId(R.id.splash)
    private ImageView splashImage;
    @ResId(R.id.skip)
    private ImageView skipButton;

    // 闪屏广告
    private AdvertModel splashAdvert;

    /**
     * Posted on getHandler() by startSplashCountdown; onClick and onEvent take it back off the
     * handler.
     */
    private Runnable jumpRunnable = new LaunchStartRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHideSystemUI(true);
        setContentView(R.layout.activity_launch);
        Injector.inject(this);

        EventBus.getDefault().register(this);
        Analytics.getInstance().register(this);

        String splashId = "launch_" + AppEnvironment.channel;
        // getIdentifier returns 0 when no drawable named launch_ plus the channel exists, so the
        // id > 0 check keeps the layout's default image.
        int id = getResources().getIdentifier(splashId, "drawable", AppEnvironment.packageName);
        GyLog.e("id----------id = " + id);
        if (id > 0) {
            splashImage.setImageResource(id);
        }

        GyAnalyseProxy.initInLaunchActivity(this);

        PushManager.getInstance().initialize(this.getApplicationContext());
        GyLog.d("GexinPush ------------gexin initialize()....................");
        // The push daemon checks every two minutes that push runs and turns it back on if not.
        startService(new Intent(this, GexinDeamonService.class));

        SharedPreferencesUtils.putString("net_change", "unknow");

        // The key is written only while it is empty, so it keeps the version of the launch that
        // first seeded it, and updateUserFlag compares against that.
        if (TextUtils.isEmpty(SharedPreferencesUtils.getString("is_update_user", ""))) {
            SharedPreferencesUtils.putString("is_update_user", AppEnvironment.versionName);
        }
        updateUserFlag();

        requestLaunchPermissions();
    }

    final void startSplashCountdown() {
        // 5 * 1000 ms means jumpRunnable runs five seconds after the countdown starts.
        getHandler().postDelayed(jumpRunnable, 5 * 1000);
        skipButton.setOnClickListener(this);

        // 加载闪屏广告信息
        loadSplashAdvert();
    }

    private void loadSplashAdvert() {
        // Without an account no advert loads and splashImage gets no click listener, so tapping
        // the splash does nothing.
        if (AppParams.getInstance().getAccount() == null)
            return;

        splashImage.setOnClickListener(this);
        splashAdvert = SplashAdvertManager.getSplashAdvert();
        if (null != splashAdvert) {
            ImageProxy.displayImage(splashImage, splashAdvert.getAdimg());

            skipButton.setVisibility(View.VISIBLE);

            Map<String, String> map = new HashMap<String, String>();
            map.put("id", splashAdvert.getAdimg());
            Analytics.getInstance().trackEvent("fx_ac4", map);
        } else {
            skipButton.setVisibility(View.GONE);
        }

        // 更新广告
        SplashAdvertManager.requestAdList();
    }

    private void requestLaunchPermissions() {
        requestPermissions(new String[] { "android.permission.READ_PHONE_STATE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO" },
                new LaunchPermissionListener(this));
    }

    private void goToHome() {
        Intent intent = new Intent();
        intent.setClass(this, HomeMainActivity.class);
        intent.putExtra("type", "launch");
        intent.putExtra("launchType", 25);
        // Only onClick calls this, and only after checking that splashAdvert is non-null, so the
        // home screen always receives the tapped advert with launchType 25.
        intent.putExtra("advert", splashAdvert);

        startActivity(intent);
        finish();
    }

    private void updateUserFlag() {
        String newVersion = AppEnvironment.versionName;
        // With stored "x" and current "x", reservedPath becomes "0"; a stored value from an older
        // version makes it "1". The default argument matters only if the key is missing, which
        // onCreate rules out.
        String oldVersion = SharedPreferencesUtils.getString("is_update_user", newVersion);
        if (oldVersion.equals(newVersion)) {
            AppEnvironment.reservedPath = "0";
        } else {
            AppEnvironment.reservedPath = "1";
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    final void routeToNextScreen() {
        // first_create_user defaults to true, so the first launch goes home and clears the flag;
        // later launches go home only with an account and otherwise open LoginActivity.
        if (SharedPreferencesUtils.getBoolean("first_create_user", true)
                || AppParams.getInstance().getAccount() != null) {
            // 首次使用或已登录则进入首页
            startActivity(HomeMainActivity.class);
            SharedPreferencesUtils.putBoolean("first_create_user", false);
        } else {
            // 非首次使用且未登录则进入登录界面
            LoginActivity.start(HDLaunchActivity.this, true);
        }

        finish();
    }

    @Override
    public void onClick(View v) {
        if (v == skipButton) {
            // A null token removes every pending callback on the handler, including jumpRunnable,
            // so the timer cannot open a second screen.
            getHandler().removeCallbacksAndMessages(null);
            routeToNextScreen();
        } else if (v == splashImage) {
            // Without an advert, a tap on the splash is ignored and the timer keeps running.
            if (null != splashAdvert) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("id", splashAdvert.getAdimg());
                Analytics.getInstance().trackEvent("fx_ac5", map);
                getHandler().removeCallbacksAndMessages(null);
                goToHome();
            }
        }
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        // Only jumpRunnable is removed, so any MessageEvent cancels the automatic jump while other
        // handler callbacks stay queued.
        if (jumpRunnable != null) {
            getHandler().removeCallbacks(jumpRunnable);
        }
    }
}
