package com.branelia;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.branelia.library.HDLaunchActivity;
import com.branelia.library.HomeMainActivity;
import com.branelia.library.LoginActivity;
import com.branelia.network.NetworkInitializer;
import com.branelia.network.api.BaseApi;
import com.branelia.network2.base.RetrofitClient;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the manifest's Application (BraneliaApp) runs initApp, the launcher shows its splash
 * and, once its countdown has run, moves on to the next screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static final String[] LAUNCH_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};

    @Test
    public void launcherMovesOnToHomeOnFirstRun() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BraneliaApp);
        assertEquals("5", AppEnvironment.channel);
        // A first start: no account and no first-run flag (both outlive a test in this JVM).
        AppParams.getInstance().setAccount(null);
        SharedPreferencesUtils.remove("first_create_user");
        shadowOf(app).grantPermissions(LAUNCH_PERMISSIONS);

        ActivityController<HDLaunchActivity> controller = Robolectric.buildActivity(HDLaunchActivity.class).setup();
        HDLaunchActivity activity = controller.get();
        // The splash stays for its 5 s countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(HomeMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The first run is over: a later start without an account goes to login.
        assertFalse(SharedPreferencesUtils.getBoolean("first_create_user", true));
    }

    @Test
    public void laterStartWithoutAccountGoesToLogin() {
        AppParams.getInstance().setAccount(null);
        SharedPreferencesUtils.putBoolean("first_create_user", false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LAUNCH_PERMISSIONS);

        HDLaunchActivity activity = Robolectric.buildActivity(HDLaunchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storedServerUrlPointsBothClientsThere() {
        // After initApp both clients use the chosen server.
        assertEquals(AppConfig.serverUrl, BaseApi.baseUrl);
        assertEquals(AppConfig.serverUrl, RetrofitClient.URL_BASE);

        // The next start of the process reads the stored address.
        String before = AppConfig.serverUrl;
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtils.putString("SP_SERVER_URL", "http://127.0.0.1:18080/huiyue/");
        try {
            app.onCreate();
            assertEquals("http://127.0.0.1:18080/huiyue/", AppConfig.serverUrl);
            assertEquals("http://127.0.0.1:18080/huiyue/", BaseApi.baseUrl);
            assertEquals("http://127.0.0.1:18080/huiyue/", RetrofitClient.URL_BASE);
            assertEquals("http://127.0.0.1:18080/", AppConfig.imageServerUrl);
        } finally {
            // Preferences and these statics outlive the test in this JVM.
            SharedPreferencesUtils.remove("SP_SERVER_URL");
            AppConfig.serverUrl = before;
            NetworkInitializer.init(app);
        }
    }
}
