package com.branelia.library;

import com.branelia.StandInTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import android.support.v4.app.Fragment;

import com.branelia.fragment.PeSongPlayFragment;
import com.branelia.fragment.SpeakPartFragment;
import com.belbebex.guaeng.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The lesson hub's listen and speak tabs for scene 3001 "Good Morning" of the stand-in server on
 * 127.0.0.1 (kept apart from SpeakingScreensTest: the hub's own start can fail on its own).
 */
@RunWith(RobolectricTestRunner.class)
public class SpeakingHubTabsTest extends StandInTestBase {

    @Before
    public void lessonHubOnWifi() {
        onWifi();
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
