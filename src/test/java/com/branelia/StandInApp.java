package com.branelia;

import com.cyrerex.lib.utils.SharedPreferencesUtils;

/**
 * The host's part for runs against the stand-in server: before the app's own start reads the
 * preference SP_SERVER_URL (BraneliaApp.initApp), it is set to the address in -Dstandin.url.
 * On a device Retrofit hands its answers to the main thread; on this JVM it does so only when its
 * platform check sees Android's VM name (OkHttp's own check is made first and keeps the JVM's).
 */
public class StandInApp extends BraneliaApp {

    /** Lets Retrofit see Android's platform (answers on the main thread) while OkHttp keeps the JVM's. */
    static void useAndroidPlatformForRetrofit() {
        new okhttp3.OkHttpClient();
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            new retrofit2.Retrofit.Builder().baseUrl("http://127.0.0.1/").build();
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    @Override
    public void onCreate() {
        useAndroidPlatformForRetrofit();
        String url = System.getProperty("standin.url");
        if (url != null) {
            SharedPreferencesUtils.initPreferences(this, getPackageName());
            SharedPreferencesUtils.putString("SP_SERVER_URL", url);
        }
        super.onCreate();
    }
}
