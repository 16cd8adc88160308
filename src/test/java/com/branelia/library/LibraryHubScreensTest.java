/*
 * Robolectric tests that drive the lesson hub and two screens reached from the library against the
 * server on 127.0.0.1. Before each test the cached class answer is cleared and an account is
 * signed in. onWifi then sets the device's active network, which must happen before openStory: on
 * a mobile network the hub shows a dialog as soon as it opens and loads nothing until the user
 * chooses. openStory puts the same extras the hub's callers put. Each test then waits with waitFor
 * for a condition on the hub's fields, because the story and the lists arrive asynchronously.
 */
package com.branelia.library;

import com.branelia.StandInTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.branelia.fragment.WatchFragment;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import com.branelia.manager.LibiaryCacheManager;
import com.belbebex.guaeng.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The lesson hub (WatchTvActivity) opened with a story from the stand-in server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryHubScreensTest extends StandInTestBase {

    /**
     * Runs before every test, so no test sees a library answer or sign-in state left over from an
     * earlier one.
     */
    @Before
    public void freshLibraryAndSignIn() throws Exception {
        // Clearing the kept class answer makes the library screens ask the server again rather
        // than build from a cached copy.
        LibiaryCacheManager.getInstance().setClassResponse(null);
        signIn("13800000001", "abc123");
    }

    /**
     * Makes a connected network of the chosen type the ConnectivityManager's active one. The hub
     * reads it when it opens, so call this before openStory.
     */
    private static void onWifi(boolean wifi) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        int type = wifi ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE;
        // Arguments in order: detailed state, network type, subtype 0, available true, and state
        // CONNECTED.
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED);
        // The shadow leaves the type name empty; the app compares it with "WIFI".
        ReflectionHelpers.setField(info, "mTypeName", wifi ? "WIFI" : "MOBILE");
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    /**
     * Opens the hub on a scene with the extras its callers put (WatchTvActivity.launchWithType:
     * "extra0" scene id, "extra1" type, "extra4" source title).
     */
    private WatchTvActivity openStory(long sceneId) throws Exception {
        // The scene id goes in as a long, so putExtra stores a long extra and not an int.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WatchTvActivity.class);
        intent.putExtra("extra0", sceneId);
        intent.putExtra("extra1", 2);
        intent.putExtra("extra4", "Good Morning");
        return launch(WatchTvActivity.class, intent);
    }

    @Test
    public void storyOpensInTheHubOnTheWatchTab() throws Exception {
        // Wi-Fi is set so the hub loads at once with no mobile-data dialog in the way.
        onWifi(true);
        WatchTvActivity hub = openStory(3001);

        waitFor(() -> hub.sceneResponse != null);
        assertEquals(3001, hub.sceneId);
        assertEquals("Good Morning", hub.sceneResponse.getSceneInfoModel().title);
        // Once the scene has loaded, the hub shows the watch tab first.
        waitFor(() -> hub.currentFragment instanceof WatchFragment);
        assertNotNull(hub.getSupportFragmentManager().findFragmentById(R.id.fragmentlayout));
    }

    @Test
    public void collectKeepsTheStoryAndTheLibrarysCollectionListsIt() throws Exception {
        onWifi(true);
        WatchTvActivity hub = openStory(3001);
        // The collect button is waited for as well as the tab, so the click below finds a view.
        waitFor(() -> hub.currentFragment instanceof WatchFragment && hub.findViewById(R.id.watchtv_collect) != null);

        android.widget.ImageView collect = hub.findViewById(R.id.watchtv_collect);
        collect.performClick();
        // the watch tab keeps its own copy of the scene: the button shows the collected state
        waitFor(() -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.drawable.watchtv_collect);

        // The library's collect button starts the collection screen, and follow returns that
        // started screen as a running activity.
        LibiaryActivity library = launch(LibiaryActivity.class, null);
        library.findViewById(R.id.libiary_collect).performClick();
        CollectStoryActivity collection = follow(library, CollectStoryActivity.class);
        waitFor(() -> !collection.stories.isEmpty());
        assertEquals(3001, collection.stories.get(0).sceneId);
    }

    @Test
    public void offWifiTheHubWaitsForTheUserAndContinueLoads() throws Exception {
        onWifi(false);
        WatchTvActivity hub = openStory(3001);

        // Because the network is mobile, the dialog is already up right after launch, before any
        // call to waitFor.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // Nothing is loaded before the choice.
        assertEquals(null, hub.sceneResponse);
        // Continue is what starts the load, so sceneResponse goes from null to the scene's answer
        // only after this click.
        dialog.findViewById(R.id.continue_btn).performClick();
        waitFor(() -> hub.sceneResponse != null);
        assertEquals(3001, hub.sceneResponse.getSceneInfoModel().sceneId);
    }

    @Test
    public void offWifiCancelClosesTheHub() throws Exception {
        onWifi(false);
        WatchTvActivity hub = openStory(3001);
        // Cancel finishes the hub outright instead of loading.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();
        assertTrue(hub.isFinishing());
    }

    @Test
    public void laterStagesStayLockedUntilTheStageBeforeIsPassed() throws Exception {
        onWifi(true);
        WatchTvActivity hub = openStory(3001);
        waitFor(() -> hub.sceneResponse != null);

        // Every stage is marked not passed, and updateArrows recomputes the locks from these
        // flags. Without that call the is...Unlocked checks below would not reflect the new
        // values.
        hub.setWatchPass(false);
        hub.setListenPass(false);
        hub.setSpeakPass(false);
        hub.setPlayPass(false);
        hub.updateArrows();
        assertTrue(!hub.isWatchUnlocked());
        // Listen is locked: a tap stays on the watch tab.
        hub.listenButton.performClick();
        assertTrue(hub.currentFragment instanceof WatchFragment);

        // Passing watch unlocks only the next stage, so listen stays locked and a tap on speak
        // still does not leave the watch tab.
        hub.setWatchPass(true);
        hub.updateArrows();
        assertTrue(hub.isWatchUnlocked());
        assertTrue(!hub.isListenUnlocked());
        // Watching opened listening (state 1), but speaking waits for listening.
        hub.speakButton.performClick();
        assertTrue(hub.currentFragment instanceof WatchFragment);
    }

    @Test
    public void childrenFunListShowsTheServerSeries() throws Exception {
        // As GyCaptureActivity opens it after scanning the fun code: ChildrenFunActivity.start(ctx).
        LibiaryActivity host = launch(LibiaryActivity.class, null);
        // Started from a running activity, as the scan screen does, so follow can pick up the
        // intent it fires.
        ChildrenFunActivity.start(host);
        ChildrenFunActivity fun = follow(host, ChildrenFunActivity.class);
        waitFor(() -> fun.funList.size() > 0);
        // The adapter shows exactly the rows in funList, one per series.
        assertEquals(fun.funList.size(), fun.listAdapter.getCount());
    }
}
