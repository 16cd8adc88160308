package com.branelia.library;

import com.branelia.StandInTestBase;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.branelia.AppParams;
import com.branelia.adapter.HomeLevelMapAdapter;
import com.branelia.manager.LevelCacheManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Home screen with its level map, and the level detail it opens, against the stand-in server on
 * 127.0.0.1 (content.json: 2 big levels; small level 201 holds 2 scenes, one of them unpublished).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest extends StandInTestBase {

    @Before
    public void pauseFrames() throws Exception {
        // The home screen's medal and level-point animators restart themselves when they end; with
        // frames that advance the clock by themselves, idling the looper would never finish.
        ShadowChoreographer.setPaused(true);
    }

    /** As HDLaunchActivity starts it: a plain intent for HomeMainActivity. */
    private static HomeMainActivity startHome() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeMainActivity.class);
        return Robolectric.buildActivity(HomeMainActivity.class, intent).setup().get();
    }

    @Test
    public void homeShowsTheServersLevelMapAndUser() throws Exception {
        signIn("13800000001", "abc123");
        HomeMainActivity home = startHome();

        waitFor(() -> home.levelMapAdapter.getItemCount() == 2 && home.mUsername.getText().length() > 0);

        assertEquals("1", home.levelMapModels.get(0).getTypeid());
        assertEquals("Lily", home.mUsername.getText().toString());
        // Each big level is a page of the map with its small levels placed on it (laid out on the
        // next frames).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(home.mapRv.getChildCount() > 0);
        assertTrue(((FrameLayout) home.mapRv.getChildAt(0).findViewById(com.belbebex.guaeng.R.id.item_class_map_layout)).getChildCount() > 0);
    }

    @Test
    public void homeWithoutAccountLogsInAsVisitorThenLoadsTheMap() throws Exception {
        HomeMainActivity home = startHome();

        waitFor(() -> AppParams.getInstance().getAccount() != null && home.levelMapAdapter.getItemCount() == 2);
    }

    @Test
    public void theNoviceGuidesCoverOpensItsStory() throws Exception {
        signIn("13800000001", "abc123");
        HomeMainActivity home = startHome();
        waitFor(() -> home.levelMapAdapter.getItemCount() == 2);

        // The novice button shows the guider; its medal button opens the tutorial, whose cover
        // becomes tappable once the guide's story (5775) has come.
        home.findViewById(com.belbebex.guaeng.R.id.home_novice_training).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.belbebex.guaeng.R.id.novice_guider_get_medal).performClick();
        android.view.View cover = ShadowDialog.getLatestDialog().findViewById(com.belbebex.guaeng.R.id.novice_tutorial_book_cover);
        waitFor(cover::hasOnClickListeners);
        cover.performClick();

        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(WatchTvActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5775L, next.getLongExtra("extra0", 0));
    }

    @Test
    public void levelPointOpensLevelDetailForThatLevel() throws Exception {
        signIn("13800000001", "abc123");
        HomeMainActivity home = startHome();
        waitFor(() -> home.levelMapAdapter.getItemCount() == 2);

        com.branelia.network.model.LevelMapModel.PointBean point = home.levelMapModels.get(1).getLlevellist().get(0);
        new LevelPointClickListener(home).onPointClick(null, 1, 0, point);

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LevelDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(point.getLlevelid(), next.getStringExtra("extra1"));
        assertEquals(1, home.currentLevelIndex);
    }

    /**
     * A point the app shows locked (lock 0: its lock overlay on top) next to the current one plays
     * the unlock animation when tapped, and the level opens when it ends.
     */
    @Test
    public void tappingTheNextLockedPointUnlocksItThenOpensItsLevel() throws Exception {
        signIn("13800000001", "abc123");
        HomeMainActivity home = startHome();
        // The first page, laid out with its points.
        waitFor(() -> home.levelMapAdapter.getItemCount() == 2 && home.mapRv.findViewHolderForAdapterPosition(0) != null);

        // Each placed point adds its glow and picture; a locked one then its light and overlay.
        java.util.List<com.branelia.network.model.LevelMapModel.PointBean> points = home.levelMapModels.get(0).getLlevellist();
        int child = 0, overlay = -1, tapped = -1;
        for (int i = 0; i < 2 && overlay < 0; i++) {
            child += 2;
            if (points.get(i).getLock() == 0) {
                overlay = child + 1;
                tapped = i;
            }
        }
        FrameLayout page = home.mapRv.findViewHolderForAdapterPosition(0).itemView.findViewById(com.belbebex.guaeng.R.id.item_class_map_layout);
        page.getChildAt(overlay).performClick();
        assertNull(levelDetailStarted(home));

        // The animation's frames come one per step of the clock; it lasts 3 s.
        for (int step = 0; step < 70; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(points.get(tapped).getLlevelid(), levelDetailStarted(home).getStringExtra("extra1"));
    }

    /** The level detail among the screens home has started since last asked (it also opens dialogs). */
    private static Intent levelDetailStarted(HomeMainActivity home) {
        for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) {
            if (LevelDetailActivity.class.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void theFrogEventsMicReachesTheLicenceRefusal() throws Exception {
        // The device plays the recogniser's start and end beeps.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(300, 0));
        signIn("13800000001", "abc123");
        HomeMainActivity home = startHome();
        waitFor(() -> home.levelMapAdapter.getItemCount() == 2);

        // The frog opens the event; after its jump it loads the words and shows Go, which shows
        // the first word with the mic.
        home.findViewById(com.belbebex.guaeng.R.id.frog_blink_btn).performClick();
        waitFor(() -> home.frogEventFragment.getView() != null);
        android.view.View go = home.frogEventFragment.getView().findViewById(com.belbebex.guaeng.R.id.question_start_go);
        waitFor(() -> go.isShown());
        go.performClick();

        // The mic hands the word's grammar to the recogniser page, which starts recording; the
        // engine refuses its licence and the page keeps the licence error for when recording stops.
        com.peldato.standalone.mobiletoolkit.AmiRecognizerEngine engine =
                (com.peldato.standalone.mobiletoolkit.AmiRecognizerEngine) home.getApplication();
        waitFor(() -> engine.IsEngineInitialized("AmiJEnglishDesktop16k_GloryMob/recognizer.xc"));
        home.frogEventFragment.getView().findViewById(com.belbebex.guaeng.R.id.frog_event_mic).performClick();
        waitFor(() -> home.recognizeFragment != null);
        waitFor(() -> org.robolectric.util.ReflectionHelpers.getField(home.recognizeFragment, "pendingCallback") != null);
        assertEquals("ErrorCode5ListenerAlt", org.robolectric.util.ReflectionHelpers.getField(home.recognizeFragment, "pendingCallback")
                .getClass().getSimpleName());
    }

    @Test
    public void levelDetailListsTheLevelsScenes() throws Exception {
        signIn("13800000001", "abc123");
        // As LevelPointClickListener starts it: LevelDetailActivity.start(ctx, levelId).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LevelDetailActivity.class);
        intent.putExtra("extra1", "201");
        LevelDetailActivity detail = Robolectric.buildActivity(LevelDetailActivity.class, intent).setup().get();

        // Status 0 asks for published scenes only.
        waitFor(() -> detail.adapter.getItemCount() == 1);
        assertEquals("Level2-01", detail.levelNameTxt.getText().toString());
    }

    @Test
    public void homeOpensTheMapAtTheCachedLevel() throws Exception {
        signIn("13800000001", "abc123");
        // Kept per account, so it is set once signed in.
        LevelCacheManager.getInstance().setCurTypeid("2");
        HomeMainActivity home = startHome();

        waitFor(() -> home.levelMapAdapter.getItemCount() == 2);
        assertEquals(1, home.currentLevelIndex);
    }

    @Test
    public void anUnknownCachedLevelFallsBackToTheFirst() throws Exception {
        signIn("13800000001", "abc123");
        LevelCacheManager.getInstance().setCurTypeid("99");
        HomeMainActivity home = startHome();

        waitFor(() -> home.levelMapAdapter.getItemCount() == 2);
        assertEquals(0, home.currentLevelIndex);
    }

    @Test
    public void backOnceOnlyWarnsAndArmsExitForThreeSeconds() throws Exception {
        signIn("13800000001", "abc123");
        HomeMainActivity home = startHome();

        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(home.isFinishing());
        assertTrue(home.backPressed);
        assertEquals(home.getString(com.belbebex.guaeng.R.string.exit_app), ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(home.backPressed);
    }

    @Test
    public void levelPointCoordinatesTakeEitherComma() {
        HomeLevelMapAdapter adapter = new HomeLevelMapAdapter(RuntimeEnvironment.getApplication());
        assertArrayEquals(new int[]{120, 420}, adapter.parseCoordinate("120,420"));
        assertArrayEquals(new int[]{300, 60}, adapter.parseCoordinate("300\uff0c60"));
        assertNull(adapter.parseCoordinate(null));
    }

    @Test
    public void choosingAClassInTheLibraryChooserMovesTheHomeMapToIt() throws Exception {
        signIn("13800000001", "abc123");
        LevelCacheManager.getInstance().setCurTypeid("1");
        HomeMainActivity home = startHome();
        waitFor(() -> home.levelMapAdapter.getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(0, home.currentLevelIndex);

        // The map button opens the chooser: LibraryChooseActivity.start(home, 1).
        home.findViewById(com.belbebex.guaeng.R.id.home_map_btn).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(LibraryChooseActivity.class.getName(), open.getComponent().getClassName());
        LibraryChooseActivity chooser = Robolectric.buildActivity(LibraryChooseActivity.class, open).setup().get();
        waitFor(() -> chooser.classModels.size() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        int second = chooser.classModels.get(0).typeid == 2 ? 0 : 1;
        chooser.classList.findViewHolderForAdapterPosition(second).itemView.performClick();

        assertTrue(chooser.isFinishing());
        assertEquals(1, home.currentLevelIndex);
    }
}
