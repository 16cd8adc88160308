package com.branelia;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, with Robolectric as the host: the stand-in server is started (or -Dstandin.url names one),
 * the manifest's Application is created pointing at it, the launcher's permissions are granted as a
 * user would, the launcher (or the Activity named by -Dstart.activity, with -Dstart.extras=key=value,...)
 * is started, the main looper idles so the screen goes where its code sends it, and the screen it lands
 * on is printed (visible text) and saved as a PNG (-Dstart.png, default target/start.png).
 * As a device's system does, bindService creates the manifest's service it names and hands over its
 * binder, and MediaPlayer prepares the app's sounds.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w740dp-h360dp-land-xhdpi", application = StandInApp.class)
public class StartRunner {

    public static void main(String[] args) throws Exception {
        if (System.getProperty("standin.url") == null) {
            System.setProperty("standin.url", server.StandInServer.start(0).getBaseUrl());
        }
        // bindService resolves the service through the package manager (the manifest), creates it on
        // first bind and hands its onBind binder to the connection
        System.setProperty("robolectric.bindRealServices", "true");
        Result result = JUnitCore.runClasses(StartRunner.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // Some screens run animations that restart themselves; frames stay still so idling ends.
        ShadowChoreographer.setPaused(true);
        // any sound prepares, lasting a few seconds (the host can't read a file's length as a device does)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
        String name = System.getProperty("start.activity", "com.branelia.library.HDLaunchActivity");
        Intent intent = new Intent();
        intent.setClassName("com.belbebex.guaeng", name);
        String extras = System.getProperty("start.extras", "");
        for (String kv : extras.split(",")) {
            int eq = kv.indexOf('=');
            if (eq > 0) intent.putExtra(kv.substring(0, eq), kv.substring(eq + 1));
        }
        Activity activity = launch(intent);
        for (int hop = 0; hop < 5; hop++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) break;
            System.out.println("-> " + next.getComponent().getClassName());
            activity = launch(next);
        }
        System.out.println("Screen: " + activity.getClass().getName());
        // the screen is the activity's window and any dialog or pop-up window open over it
        StringBuilder text = new StringBuilder();
        for (View window : ScreenCheck.windows(activity)) {
            collectText(window, text);
        }
        System.out.println(text);
        String png = System.getProperty("start.png", "target/start.png");
        ScreenCheck.picture(activity, png);
        System.out.println("Saved " + png);
    }

    private static Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("Starting " + cls.getName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // the server answers on other threads in real time: idle the main looper while they come in
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        return activity;
    }

    private static void collectText(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.length() > 0) out.append("  ").append(t).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectText(group.getChildAt(i), out);
        }
    }
}
