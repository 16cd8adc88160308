package com.branelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.belbebex.guaeng.R;
import com.branelia.fragment.PlayFragment;
import com.branelia.library.WatchTvActivity;
import com.branelia.network.NetworkInitializer;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.network2.response.UserRsp;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * Base for tests that talk to the stand-in server: points the app at server.StandInServer on
 * 127.0.0.1, as BraneliaApp.initApp does with a stored SP_SERVER_URL.
 */
public abstract class StandInTestBase {

    protected StandInServer server;
    private final List<ActivityController<?>> started = new ArrayList<>();

    /** Starts an activity the way the system does and remembers it, so @After can close it. */
    protected <A extends Activity> A launch(Class<A> cls, Intent intent) {
        ActivityController<A> controller = intent == null
                ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, intent);
        started.add(controller);
        return controller.setup().get();
    }

    /** Starts the screen the given activity started last, as the system would. */
    protected <A extends Activity> A follow(Activity from, Class<A> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return launch(cls, next);
    }

    @Before
    public void pointAppAtStandInServer() throws Exception {
        // Retrofit hands its answers to the main thread only when its platform check sees
        // Android's VM name; OkHttp's own check is made first, so it keeps the JVM's platform.
        StandInApp.useAndroidPlatformForRetrofit();
        server = StandInServer.start(0);
        SharedPreferencesUtils.putString("SP_SERVER_URL", server.getBaseUrl());
        AppConfig.serverUrl = SharedPreferencesUtils.getString("SP_SERVER_URL", AppConfig.serverUrl);
        NetworkInitializer.init(RuntimeEnvironment.getApplication());
        Field retrofit = RetrofitClient.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        retrofit.set(null, null);
        Field apis = RetrofitClient.class.getDeclaredField("apiMaps");
        apis.setAccessible(true);
        ((Map<?, ?>) apis.get(null)).clear();
        Field params = AppParams.class.getDeclaredField("sInstance");
        params.setAccessible(true);
        params.set(null, null);
        AppParams.getInstance().setAccount(null);
    }

    @After
    public void stopServer() throws Exception {
        Field client = RetrofitClient.class.getDeclaredField("okHttpClient");
        client.setAccessible(true);
        okhttp3.OkHttpClient http = (okhttp3.OkHttpClient) client.get(null);
        for (int i = 0; http != null && i < 100 && http.dispatcher().runningCallsCount() > 0; i++) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : started) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished and destroyed by its own code
            }
        }
        if (http != null) {
            http.dispatcher().cancelAll();
            // Cancelled calls report their failure on the main looper: let it run in this test,
            // not in the next one's fresh application.
            for (int i = 0; i < 250 && http.dispatcher().runningCallsCount() > 0; i++) {
                Thread.sleep(20);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.stop();
    }

    /** Signs in as the parent does on the login screen; returns the server's answer. */
    protected UserRsp signIn(String phone, String password) {
        UserRsp rsp = RetrofitClient.getSync(RetrofitClient.getUserApis().login(phone, password));
        assertNotNull(rsp);
        AppParams.getInstance().loginAccount(rsp.getData());
        return rsp;
    }

    /** Makes WIFI the active network: the lesson hub and song screens load only on WIFI (otherwise they ask first). */
    protected static void onWifi() {
        android.net.NetworkInfo wifi = ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED);
        // LoginChecker and the screens compare getTypeName() with "WIFI", a name newInstance leaves unset.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(wifi);
    }

    /**
     * Opens the story in the lesson hub as the story list does (extra0 = scene id) and goes to its
     * play tab, once the tab lists the games the server holds for the scene.
     */
    protected PlayFragment openPlayTab(long sceneId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WatchTvActivity.class);
        intent.putExtra("extra0", sceneId);
        WatchTvActivity hub = launch(WatchTvActivity.class, intent);
        // Before the scene has loaded, the hub loads it and then switches.
        hub.switchTab(3);
        waitFor(() -> hub.getSupportFragmentManager().findFragmentById(R.id.fragmentlayout) instanceof PlayFragment);
        PlayFragment play = (PlayFragment) hub.getSupportFragmentManager().findFragmentById(R.id.fragmentlayout);
        AdapterView<?> gallery = play.getView().findViewById(R.id.gallery);
        // The closing "more" tile stands alone until the server's game list is in.
        waitFor(() -> gallery.getAdapter().getCount() > 1 && gallery.getChildCount() == gallery.getAdapter().getCount());
        return play;
    }

    /**
     * Taps the play tab's tile whose picture is the given cover and starts the game screen that
     * opens, as the system would.
     */
    protected <A extends Activity> A playGame(PlayFragment play, int cover, Class<A> cls) {
        AdapterView<?> gallery = play.getView().findViewById(R.id.gallery);
        for (int i = 0; i < gallery.getChildCount(); i++) {
            View tile = gallery.getChildAt(i);
            ImageView picture = tile.findViewById(R.id.gamecover);
            if (picture.getDrawable() != null && shadowOf(picture.getDrawable()).getCreatedFromResId() == cover) {
                float x = tile.getLeft() + tile.getWidth() / 2f, y = tile.getTop() + tile.getHeight() / 2f;
                touch(gallery, MotionEvent.ACTION_DOWN, x, y);
                touch(gallery, MotionEvent.ACTION_UP, x, y);
                return follow(play.getActivity(), cls);
            }
        }
        throw new AssertionError("no game tile with that picture");
    }

    /** One touch event at (x, y) in the view's own coordinates. */
    protected static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Idles the main looper until the condition holds (the network answers on OkHttp's threads). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
