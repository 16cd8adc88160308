/*
 * Application subclass that fills the shared static state at process start. onCreate records the
 * singleton, runs initApp and registers the connectivity receiver. The order inside initApp
 * matters: AppEnvironment.init supplies the package name used to open shared preferences, and
 * preferences must be ready before AppParams and the stored configuration overrides are read.
 */
package com.branelia;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.support.multidex.MultiDex;

import com.peldato.standalone.mobiletoolkit.AmiRecognizerEngine;
import com.branelia.manager.SoundEffectManager;
import com.branelia.network.NetworkInitializer;
import com.branelia.receiver.ConnectionStateListener;
import com.branelia.util.CharTileUtils;
import com.belbebex.sdk.utils.DiskCache;
import com.cyrerex.lib.utils.GyAnalyseProxy;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

public class BraneliaApp extends AmiRecognizerEngine {

    private static BraneliaApp sInstance;

    public static BraneliaApp getInstance() {
        // Null until onCreate has run.
        return sInstance;
    }

    /**
     * Bound to the main thread's looper, since the application object is constructed on that
     * thread.
     */
    private Handler handler = new Handler();

    public static Handler getHandler() {
        // Must not be called before onCreate, because sInstance is still null then.
        return sInstance.handler;
    }

    private void initApp() {
        AppEnvironment.init(this);
        SharedPreferencesUtils.initPreferences(this, AppEnvironment.packageName);
        DiskCache.init(this);

        if (AppEnvironment.isHdApp()) {
            // The HD package turns on its debug flags and HD mode before the server URL and
            // channel checks below, which may add to them.
            AppConfig.logLevel = 6;
            AppConfig.debugMode = true;
            AppConfig.hdMode = true;
        }

        // 设置服务端地址
        AppConfig.serverUrl = SharedPreferencesUtils.getString("SP_SERVER_URL", AppConfig.serverUrl);
        GyLog.e("SERVER_URL:", AppConfig.serverUrl);


        CharTileUtils.initDrawableMaps();

        // channel is never empty after AppEnvironment.init, so equals needs no null guard. These
        // two channels force HD mode and turn analytics off before the analytics proxy is
        // initialized.
        if (AppEnvironment.channel.equals("79") || AppEnvironment.channel.equals("80")) {
            AppConfig.hdMode = true;
            AppConfig.analyticsEnabled = false;
        }
        GyAnalyseProxy.initInApp(this);

        // Forces the stored login state to load now, after preferences are initialized.
        AppParams.getInstance();
        NetworkInitializer.init(this);

        ImageProxy.initConfig(this);
        SoundEffectManager.getInstance().init(this);

        // 如果设置了内容版本
        AppConfig.contentVersion = SharedPreferencesUtils.getBoolean("content_version", AppConfig.contentVersion);
        // A stored content_version flag turns on verbose logging and asset preloading.
        // AppEnvironment.init has already run by this point, so its verbose dump is not affected.
        if (AppConfig.contentVersion) {
            AppConfig.verboseLog = true;
            AppConfig.preloadAssets = true;
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before onCreate, so that classes in secondary dex
        // files can load.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        initApp();
        // From Android 7 on, CONNECTIVITY_ACTION reaches only receivers registered at run time: the
        // upload queue resumes on a connectivity change.
        registerReceiver(new ConnectionStateListener(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        GyLog.e("Gexin", "App --------------------------onLowMemory()");
        // Frees only the in-memory image cache.
        ImageProxy.clearMemoryCache();
    }

    @Override
    public void onTerminate() {
        GyLog.e("Gexin", "App --------------------------onTerminate()");
        super.onTerminate();
    }
}
