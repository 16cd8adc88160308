package com.branelia;

import android.Manifest;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.belbebex.guaeng.R;
import com.branelia.library.DialogActivity;
import com.branelia.library.HDLaunchActivity;
import com.branelia.library.HomeMainActivity;
import com.branelia.library.LevelDetailActivity;
import com.branelia.library.LibraryChooseActivity;
import com.branelia.library.LoginActivity;
import com.branelia.library.MedalWallActivity2;
import com.branelia.library.ParentModeActivity;
import com.branelia.library.RankActivity;
import com.branelia.library.ReadRecordActivity;
import com.branelia.library.WatchTvActivity;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * A new user's way in on a phone of 740 x 360 dp held sideways, as the app lays out: from the launcher to
 * the home screen, each screen one touch from it and a story's hub by its level, every control and text of
 * each shown window has a size, lies in the window and is what a tap reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w740dp-h360dp-land-xhdpi")
public class ScreenWalkTest extends StandInTestBase {

    @Test
    public void screensNearTheStartCanBeUsedOnAPhone() throws Exception {
        // the lesson hub loads its story only on WIFI
        onWifi();
        // Some screens run animations that restart themselves: frames stay still, ScreenCheck lays out.
        ShadowChoreographer.setPaused(true);
        SharedPreferencesUtils.remove("first_create_user");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        HDLaunchActivity launcher = launch(HDLaunchActivity.class, null);
        usable(launcher);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        HomeMainActivity home = follow(launcher, HomeMainActivity.class);

        // the server's advert comes up over the home screen, and closes at its button
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        DialogActivity advert = follow(home, DialogActivity.class);
        usable(advert);
        tap(advert, R.id.close_btn);
        assertTrue(advert.isFinishing());

        // a new user's dialogs over the home screen: the guide is skipped, the update declined
        usable(home);
        tap(home, R.id.novice_guider_jump);
        usable(home);
        tap(home, android.R.id.button2);
        usable(home);

        // the parent's page: the medal the new user has won shows first, then sign-in with a phone
        tap(home, R.id.home_header_layout);
        ParentModeActivity parent = follow(home, ParentModeActivity.class);
        usable(parent);
        tap(parent, R.id.outside_area_layout);
        tap(parent, R.id.login_layout);
        LoginActivity login = follow(parent, LoginActivity.class);
        usable(login);
        ((EditText) login.findViewById(R.id.inputphone)).setText("13800000002");
        ((EditText) login.findViewById(R.id.inputpassword)).setText("tom456");
        tap(login, R.id.loginbtn);
        waitFor(login::isFinishing);
        assertEquals("13800000002", AppParams.getInstance().getAccount().getPhone());
        // signed in, the parent's page comes back with the account
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        usable(follow(login, ParentModeActivity.class));

        tap(home, R.id.home_user_level_layout);
        usable(follow(home, RankActivity.class));
        tap(home, R.id.home_star_layout);
        usable(follow(home, ReadRecordActivity.class));
        tap(home, R.id.home_acheive_layout);
        usable(follow(home, MedalWallActivity2.class));
        tap(home, R.id.home_map_btn);
        LibraryChooseActivity libraries = follow(home, LibraryChooseActivity.class);
        usable(libraries);
        tap(libraries, R.id.libchoose_detail_layout);
        usable(libraries);

        // the level map's first point, then the level's first story, then each tab of the story's hub
        ViewGroup map = home.findViewById(R.id.item_class_map_layout);
        View first = null;
        for (int i = 0; first == null && i < map.getChildCount(); i++) {
            if (map.getChildAt(i).hasOnClickListeners()) first = map.getChildAt(i);
        }
        tap(first);
        LevelDetailActivity level = follow(home, LevelDetailActivity.class);
        usable(level);
        tap(level, R.id.book_root_layout);
        // the hub opens once the server has answered with the story
        waitFor(() -> shadowOf(level).peekNextStartedActivity() != null);
        WatchTvActivity hub = follow(level, WatchTvActivity.class);
        usable(hub);
        for (int tab : new int[] {R.id.watchtv_listen, R.id.watchtv_speak, R.id.watchtv_play, R.id.watchtv_watch}) {
            tap(hub, tab);
            usable(hub);
        }

        tap(home, R.id.frog_blink_btn);
        usable(home);
    }

    /** Each window of the screen, once the server's answers are in, has no control a user can't use. */
    private static void usable(Activity activity) throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        // the whole screen is described (faults last) only when a fault is found
        if (!ScreenCheck.faults(activity).isEmpty()) {
            fail(activity.getClass().getSimpleName() + ":\n" + ScreenCheck.describe(activity));
        }
    }

    /** A finger's tap at the centre of the view with that id in the screen's top window holding one. */
    private static void tap(Activity activity, int id) {
        List<View> windows = ScreenCheck.windows(activity);
        for (int w = windows.size() - 1; w >= 0; w--) {
            View view = windows.get(w).findViewById(id);
            if (view != null && view.isShown()) {
                tap(view);
                return;
            }
        }
        fail("no " + activity.getResources().getResourceEntryName(id) + " shown");
    }

    /** A finger's tap at the centre of the view, given to its window. */
    private static void tap(View view) {
        assertNotNull(view);
        Rect r = ScreenCheck.bounds(view);
        touch(view.getRootView(), MotionEvent.ACTION_DOWN, r.centerX(), r.centerY());
        touch(view.getRootView(), MotionEvent.ACTION_UP, r.centerX(), r.centerY());
        // a dismissed dialog or pop-up leaves after its exit animation's frames
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
