package com.branelia.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import android.support.v4.app.Fragment;

import com.branelia.AppConfig;
import com.branelia.AppParams;
import com.branelia.fragment.PeSongPlayFragment;
import com.branelia.fragment.PublishWorksFragment;
import com.branelia.fragment.SpeakPartFragment;
import com.branelia.fragment.SpeakingWorksAccess;
import com.branelia.manager.LessonCacheManager;
import com.branelia.network.model.HDLessonInfoModel;
import com.branelia.network.response.HDSceneInfoResponse;
import com.branelia.network.NetworkInitializer;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.network2.response.UserRsp;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * The lesson hub's listen and speak tabs for scene 3001 "Good Morning" of the stand-in server on
 * 127.0.0.1 (kept apart from SpeakingScreensTest: the hub's own start can fail on its own).
 */
@RunWith(RobolectricTestRunner.class)
public class SpeakingHubTabsTest {

    private StandInServer server;

    @Before
    public void pointAppAtStandInServer() throws Exception {
        new okhttp3.OkHttpClient();
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            new retrofit2.Retrofit.Builder().baseUrl("http://127.0.0.1/").build();
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        server = StandInServer.start(0);
        // What BraneliaApp.initApp does with a stored SP_SERVER_URL, done again now that the
        // server's port is known.
        SharedPreferencesUtils.putString("SP_SERVER_URL", server.getBaseUrl());
        AppConfig.serverUrl = SharedPreferencesUtils.getString("SP_SERVER_URL", AppConfig.serverUrl);
        NetworkInitializer.init(RuntimeEnvironment.getApplication());
        Field retrofit = RetrofitClient.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        retrofit.set(null, null);
        Field apis = RetrofitClient.class.getDeclaredField("apiMaps");
        apis.setAccessible(true);
        ((Map<?, ?>) apis.get(null)).clear();
        AppParams.getInstance().setAccount(null);
        // The lesson hub loads only on WIFI (otherwise it asks first).
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // LoginChecker reads the type name, which newInstance leaves unset.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(cm).setActiveNetworkInfo(wifi);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Idles the main looper until the condition holds (the network answers on OkHttp's threads). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static void signIn(String phone, String password) {
        UserRsp rsp = RetrofitClient.getSync(RetrofitClient.getUserApis().login(phone, password));
        assertNotNull(rsp);
        AppParams.getInstance().loginAccount(rsp.getData());
    }

    /** Starts the screen the way its caller does: a static start called from a running screen. */
    private static Intent startedBy(java.util.function.Consumer<Context> start) {
        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).create().get();
        start.accept(caller);
        Intent next = shadowOf(caller).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    private static <T extends Fragment> T fragmentOf(android.support.v4.app.FragmentActivity a, Class<T> type) {
        List<Fragment> all = a.getSupportFragmentManager().getFragments();
        for (Fragment f : all) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static WatchTvActivity openHub() throws Exception {
        // As LevelDetailActivity opens a scene: extra0 scene id, extra1 type, extra4 source.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WatchTvActivity.class);
        intent.putExtra("extra0", 3001L);
        intent.putExtra("extra1", 1);
        intent.putExtra("extra4", "test");
        WatchTvActivity hub = Robolectric.buildActivity(WatchTvActivity.class, intent).setup().get();
        waitFor(() -> hub.sceneResponse != null);
        return hub;
    }

    @Test
    public void hubListenTabOpensTheSongPlayer() throws Exception {
        signIn("13800000001", "abc123");
        WatchTvActivity hub = openHub();

        hub.switchTab(1);
        shadowOf(Looper.getMainLooper()).idle();

        PeSongPlayFragment listen = fragmentOf(hub, PeSongPlayFragment.class);
        assertNotNull(listen);
        assertNotNull(listen.getView());
        assertNotNull(listen.getView().findViewById(R.id.listview));
    }

    @Test
    public void hubSpeakTabOpensTheScenesLessons() throws Exception {
        signIn("13800000001", "abc123");
        WatchTvActivity hub = openHub();

        hub.switchTab(2);
        shadowOf(Looper.getMainLooper()).idle();

        SpeakPartFragment speak = fragmentOf(hub, SpeakPartFragment.class);
        assertNotNull(speak);
        assertNotNull(speak.getView());
        assertEquals(2, hub.sceneResponse.hdLessonInfoModels.size());
        // Outside lesson mode the tab opens on the scene's lesson list.
        assertTrue(speak.isLessonListShowing());
    }

}
