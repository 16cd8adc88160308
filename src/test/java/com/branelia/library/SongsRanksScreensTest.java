package com.branelia.library;

import com.branelia.StandInTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.branelia.network.model.MooerSongModel;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.network2.response.MooerSheetInfoRsp;
import com.branelia.service.MooerService;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

/**
 * Songs and the player service, ranks, the medal wall and the daily sign-in, against the stand-in
 * server on 127.0.0.1 (songs.json: sheet sh1 holds song s1; users.json: user 13800000001).
 */
@RunWith(RobolectricTestRunner.class)
public class SongsRanksScreensTest extends StandInTestBase {

    @Before
    public void playableSongsAndSignIn() throws Exception {
        // Every song the server names is a playable 62 s sound for Robolectric's MediaPlayer.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(62000, 0));
        signIn("13800000001", "abc123");
    }

    /** A field of the screen's own, read as the screen holds it. */
    static Object field(Object owner, String name) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // declared higher up
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    /** bindService reaches this service, as the system would connect it. */
    private static MooerService bindableService() {
        ServiceController<MooerService> controller = Robolectric.buildService(MooerService.class).create();
        MooerService service = controller.get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MooerService.class), service.onBind(new Intent()));
        return service;
    }

    @Test
    public void songPlayerPlaysTheServersSongThroughTheService() throws Exception {
        MooerSheetInfoRsp sheet = RetrofitClient.getSync(RetrofitClient.getOtherApis().getSheetSongList_v6("sh1"));
        ArrayList<MooerSongModel> songs = sheet.getSonglist();
        assertEquals("s1", songs.get(0).getId());
        MooerService service = bindableService();

        // As the sheet detail's play-all button starts it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MooreSongPlayActivity.class);
        intent.putExtra("extra0", songs);
        intent.putExtra("extra1", 0);
        // Robolectric runs no frame while the screen starts, so an answer to the captions request
        // would find the captions page not yet made (on a device the first frame comes first).
        // The server is away while the screen starts: the captions request fails, and the song
        // list came from the server above.
        int port = server.getPort();
        server.stop();
        MooreSongPlayActivity player = Robolectric.buildActivity(MooreSongPlayActivity.class, intent).setup().get();
        server.listen(port);

        waitFor(() -> player.service == service && service.isPlaying() && service.getCurSong() != null);
        assertEquals("s1", service.getCurSong().getId());
        assertTrue(service.getCurSong().filePath.startsWith("http://127.0.0.1:" + server.getPort() + "/"));
        android.media.MediaPlayer mediaPlayer = (android.media.MediaPlayer) field(service, "mediaPlayer");
        assertTrue(mediaPlayer.isPlaying());
        assertEquals(org.robolectric.shadows.util.DataSource.toDataSource(service.getCurSong().filePath),
                shadowOf(mediaPlayer).getDataSource());
    }

    @Test
    public void listenScreenClosedWithBackLetsGoOfTheService() throws Exception {
        bindableService();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MooreListenActvity.class);
        intent.putExtra("extra0", RetrofitClient.getSync(RetrofitClient.getOtherApis().getSheetSongList_v6("sh1")).getSonglist());
        ActivityController<MooreListenActvity> screen = Robolectric.buildActivity(MooreListenActvity.class, intent).setup();
        waitFor(() -> screen.get().service != null);

        ((View) field(screen.get(), "backLayout")).performClick();
        screen.pause().stop().destroy();

        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().contains(field(screen.get(), "serviceConnection")));
    }

    @Test
    public void listenPageReopensWithTheModesTheChildSet() throws Exception {
        onWifi();
        bindableService();
        signIn("13800000002", "tom456");
        MooreHomeActivity.showListen = true;
        try {
            ActivityController<MooreHomeActivity> first = Robolectric.buildActivity(MooreHomeActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), MooreHomeActivity.class)).setup();
            first.get().titleListenTab.performClick();
            Object listen = first.get().listenFragment;
            waitFor(() -> field(listen, "service") != null);
            ((View) field(listen, "playModeView")).performClick();
            ((View) field(listen, "sleepModeView")).performClick();
            first.pause().stop().destroy();

            MooreHomeActivity again = launch(MooreHomeActivity.class, null);
            again.titleListenTab.performClick();
            android.widget.ImageView mode = (android.widget.ImageView) field(again.listenFragment, "playModeView");
            android.widget.ImageView sleep = (android.widget.ImageView) field(again.listenFragment, "sleepModeView");
            assertEquals(com.belbebex.guaeng.R.drawable.mooer_mode_random, shadowOf(mode.getDrawable()).getCreatedFromResId());
            assertEquals(com.belbebex.guaeng.R.drawable.mooer_sleepmode_open, shadowOf(sleep.getDrawable()).getCreatedFromResId());
        } finally {
            MooreHomeActivity.showListen = false;
        }
    }

    @Test
    public void sceneSongPlaysOnceThenTheListenStepIsCredited() throws Exception {
        onWifi();
        MooerService service = bindableService();
        long growBefore = RetrofitClient.getSync(RetrofitClient.getUserApis().getUserInfo("")).getData().getGrowcount();
        // As LevelDetailActivity opens a scene (extra0 scene id, extra1 type, extra4 source);
        // scene 3001's song is s1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WatchTvActivity.class);
        intent.putExtra("extra0", 3001L);
        intent.putExtra("extra1", 1);
        intent.putExtra("extra4", "test");
        WatchTvActivity hub = launch(WatchTvActivity.class, intent);
        waitFor(() -> hub.sceneResponse != null);

        hub.switchTab(1);
        com.branelia.fragment.PeSongPlayFragment listen = (com.branelia.fragment.PeSongPlayFragment) hub.currentFragment;
        waitFor(() -> service.isPlaying() && (Boolean) field(listen, "isPlaying"));
        assertEquals("s1", service.getCurSong().getId());
        // The server's two caption lines, between the two blank rows.
        waitFor(() -> ((java.util.List<?>) field(listen, "captionList")).size() == 4);

        // The song plays once: at its end the player stops, the child is told, and the listen
        // step's growth is sent to the server.
        shadowOf((android.media.MediaPlayer) field(service, "mediaPlayer")).invokeCompletionListener();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(service.isPlaying());
        assertFalse((Boolean) field(listen, "isPlaying"));
        assertEquals("歌曲播放完毕", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        waitFor(() -> RetrofitClient.getSync(RetrofitClient.getUserApis().getUserInfo("")).getData().getGrowcount() > growBefore);
    }

    @Test
    public void songHomeOpensWithTheServersSheets() throws Exception {
        onWifi();
        bindableService();
        // As NewMainActivity / AdvertH5Activity start it: MooreHomeActivity.start(ctx).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MooreHomeActivity.class);
        MooreHomeActivity home = Robolectric.buildActivity(MooreHomeActivity.class, intent).setup().get();

        waitFor(() -> ((java.util.List<?>) field(home.libraryFragment, "sheetGroups")).size() > 0);
        assertEquals(3, home.fragments.size());
        // No song yet: the mini player shows its empty state.
        assertEquals(View.VISIBLE, ((View) field(home, "noMusicLayout")).getVisibility());
    }

    @Test
    public void songHomeGivenASheetOpensItsDetail() throws Exception {
        onWifi();
        bindableService();
        // The app is already running: its first screen has started the page analytics.
        launch(MooreHomeActivity.class, null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MooreHomeActivity.class);
        intent.putExtra("sheet_id", "sh1");
        MooreHomeActivity home = launch(MooreHomeActivity.class, intent);

        assertEquals(1, home.viewPager.getCurrentItem());
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(MooreLibraryDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("sh1", detail.getStringExtra("sheet_id"));
    }

    @Test
    public void rankOpensOnTheServersMedalRank() throws Exception {
        // As NewMainActivity's rank button starts it: RankActivity.launch(ctx).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RankActivity.class);
        RankActivity rank = Robolectric.buildActivity(RankActivity.class, intent).setup().get();

        com.branelia.fragment.MedalRankFragment medalRank = (com.branelia.fragment.MedalRankFragment) rank.fragments.get(0);
        waitFor(() -> ((java.util.List<?>) field(medalRank, "rankItems")).size() > 0);
        assertEquals(4, rank.rankPager.getAdapter().getCount());
    }

    @Test
    public void theRankHintShowsAndIsThenMarkedSeen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RankActivity.class);
        RankActivity rank = Robolectric.buildActivity(RankActivity.class, intent).setup().get();
        com.branelia.fragment.MedalRankFragment medalRank = (com.branelia.fragment.MedalRankFragment) rank.fragments.get(0);

        medalRank.setUserVisibleHint(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(SharedPreferencesUtils.getBoolean("rank_hint", true));
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void rankAtPageSelectsThatPage() throws Exception {
        // As HomeMainActivity's level button starts it: RankActivity.launchAtPage(ctx, 3).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RankActivity.class);
        intent.putExtra("push_page", 3);
        intent.putExtra("extra1", true);
        RankActivity rank = Robolectric.buildActivity(RankActivity.class, intent).setup().get();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(3, rank.rankPager.getCurrentItem());
    }

    @Test
    public void medalWallOpensWithTheServersMedals() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MedalWallActivity2.class);
        MedalWallActivity2 wall = Robolectric.buildActivity(MedalWallActivity2.class, intent).setup().get();

        waitFor(() -> field(field(((java.util.List<?>) field(wall, "fragments")).get(0), "adapter"), "medals") != null && ((java.util.List<?>) field(field(((java.util.List<?>) field(wall, "fragments")).get(0), "adapter"), "medals")).size() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(0, wall.vpMedalWall.getCurrentItem());
    }

    @Test
    public void noviceMedalOpensItsDialog() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MedalWallActivity2.class);
        MedalWallActivity2 wall = Robolectric.buildActivity(MedalWallActivity2.class, intent).setup().get();
        wall.findViewById(com.belbebex.guaeng.R.id.btn_achieve).performClick();
        Object achieve = ((java.util.List<?>) field(wall, "fragments")).get(1);
        waitFor(() -> field(achieve, "medals") != null);
        android.support.v7.widget.RecyclerView grid = (android.support.v7.widget.RecyclerView) field(achieve, "mRvMedalWall");

        // The first cell is the novice-training medal: not got yet, it offers the training.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(com.belbebex.guaeng.R.id.item_medal_img).performClick();
        android.widget.PopupWindow dialog = (android.widget.PopupWindow) field(achieve, "medalDetailDialog");
        assertTrue(dialog.isShowing());
        assertEquals("新手训练", ((android.widget.TextView) dialog.getContentView().findViewById(com.belbebex.guaeng.R.id.medal_go_finish_btn)).getText().toString());
    }

    @Test
    public void signInGivesTodaysCoinsOnce() throws Exception {
        // As ParentModeActivity starts it: a plain intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignNewActivity1.class);
        SignNewActivity1 sign = Robolectric.buildActivity(SignNewActivity1.class, intent).setup().get();
        waitFor(() -> sign.signInfo != null && sign.userInfo != null);
        assertEquals(0, sign.signInfo.hasSign);
        int before = sign.userInfo.getMoney();

        // Until today's sign-in is on the image, a tap reloads the sign and user info; the child
        // taps again while the day is unsigned (the answers may come slowly on a busy machine).
        long giveUp = System.currentTimeMillis() + 60_000;
        while (sign.signInfo.hasSign == 0 && System.currentTimeMillis() < giveUp) {
            ((View) field(sign, "signClickImage")).performClick();
            for (int j = 0; j < 10 && sign.signInfo.hasSign == 0; j++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(25);
            }
        }

        waitFor(() -> sign.signInfo.hasSign == 1 && sign.userInfo.getMoney() > before);
        assertEquals(1, sign.signInfo.signDay);
        assertFalse(((View) field(sign, "signClickImage")).hasOnClickListeners());
    }

    @Test
    public void sheetDetailCollectsTheSheetOnTheServer() throws Exception {
        bindableService();
        // As the library's sheet covers start it: MooreLibraryDetailActivity.start(ctx, sheetId).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MooreLibraryDetailActivity.class);
        intent.putExtra("sheet_id", "sh2");
        MooreLibraryDetailActivity detail = Robolectric.buildActivity(MooreLibraryDetailActivity.class, intent).setup().get();
        waitFor(() -> detail.sheet != null);
        assertFalse(detail.isLoaded);
        assertTrue(detail.songs.size() > 0);

        detail.collectButton.performClick();

        waitFor(() -> detail.isLoaded);
        com.branelia.network2.response.BaseListRsp<?> mine = RetrofitClient.getSync(RetrofitClient.getOtherApis().getUserSongSheetList_v6(1, 10));
        assertEquals(2, mine.getList().size());
    }

    @Test
    public void sheetDetailDrawsTheServersSongRows() throws Exception {
        bindableService();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MooreLibraryDetailActivity.class);
        intent.putExtra("sheet_id", "sh1");
        MooreLibraryDetailActivity detail = Robolectric.buildActivity(MooreLibraryDetailActivity.class, intent).setup().get();
        waitFor(() -> detail.sheet != null);
        android.widget.ListView list = (android.widget.ListView) field(detail, "listView");

        // Scrolled down to song s1's row (below the sheet header and the play-all row), the next
        // frame draws it.
        list.setSelection(2);
        waitFor(() -> list.getFirstVisiblePosition() <= 2 && list.getLastVisiblePosition() >= 2);
        android.widget.TextView name = list.getChildAt(2 - list.getFirstVisiblePosition()).findViewById(com.belbebex.guaeng.R.id.song_name);
        assertEquals("Hello Song", name.getText().toString());
    }

    @Test
    public void readRecordShowsTheServersMonth() throws Exception {
        // As HomeMainActivity's star button starts it: ReadRecordActivity.start(ctx).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadRecordActivity.class);
        ReadRecordActivity record = Robolectric.buildActivity(ReadRecordActivity.class, intent).setup().get();

        waitFor(() -> record.monthRecord != null);
        assertTrue(record.gridAdapter.getCount() >= record.maxDays);
    }

    /** A tap on the grid's cell at position, as the grid hands it to its click listener. */
    private static void tapCell(android.widget.AdapterView<?> grid, int position) {
        grid.performItemClick(grid.getChildAt(position - grid.getFirstVisiblePosition()), position, 0);
    }

    @Test
    public void tappingADayOfTheRecordListsThatDaysLessons() throws Exception {
        // Today the child finishes a lesson of scene 3001: the server keeps it under today's date.
        RetrofitClient.getSync(RetrofitClient.getStoryApis().setStuScore(3001, "3001-1", 85f, ""));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadRecordActivity.class);
        ReadRecordActivity record = launch(ReadRecordActivity.class, intent);
        waitFor(() -> record.monthRecord != null);
        int today = record.day;
        int other = today == 1 ? 2 : 1;
        android.widget.AdapterView<?> grid = (android.widget.AdapterView<?>) field(record, "dayGrid");

        // Another day of the month: its (empty) lesson list is asked for.
        tapCell(grid, other + record.firstWeekday - 2);
        assertEquals(other, record.day);
        waitFor(() -> record.dayRecord != null && record.dayRecord.recordModels != null && record.dayRecord.recordModels.isEmpty());

        // Back on today: today's lesson is listed.
        tapCell(grid, today + record.firstWeekday - 2);
        assertEquals(today, record.day);
        waitFor(() -> record.dayRecord.recordModels != null && record.dayRecord.recordModels.size() == 1);
        assertEquals("3001-1", record.dayRecord.recordModels.get(0).lessonId);
        if (record.firstWeekday > 1) {
            // A blank cell before the 1st holds no date: the tap changes nothing.
            tapCell(grid, 0);
            assertEquals(today, record.day);
        }
    }

    @Test
    public void readRecordFromParentModeOpensTheWeeklyReport() throws Exception {
        // As ParentModeActivity starts it: ReadRecordActivity.startWithLearnWeek(ctx, true).
        android.app.Activity parent = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ReadRecordActivity.startWithLearnWeek(parent, true);
        Intent intent = shadowOf(parent).getNextStartedActivity();
        ReadRecordActivity record = Robolectric.buildActivity(ReadRecordActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(record.getSupportFragmentManager().findFragmentById(com.belbebex.guaeng.R.id.fragment_layout)
                instanceof com.branelia.fragment.LearnWeekFragment);
    }

    @Test
    public void medalsListTheServersScienceMedals() throws Exception {
        // As the military-rank dialog starts it: MedalActivity.start(ctx).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MedalActivity.class);
        MedalActivity medals = Robolectric.buildActivity(MedalActivity.class, intent).setup().get();

        waitFor(() -> medals.adapter.getCount() > 0);
        assertEquals(medals.medalResponse.medalListModels.size(), medals.adapter.getCount());
    }
}
