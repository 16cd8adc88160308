package com.branelia.library;

import com.branelia.StandInTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import android.support.v4.app.Fragment;

import com.branelia.fragment.PublishWorksFragment;
import com.branelia.fragment.SpeakPartFragment;
import com.branelia.fragment.SpeakingWorksAccess;
import com.branelia.fragment.UnpublishWorksFragment;
import com.branelia.manager.LessonCacheManager;
import com.branelia.network.model.HDLessonInfoModel;
import com.branelia.network.response.HDSceneInfoResponse;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.widget.waveview.MusicWaveView;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Locale;

/**
 * Listening, speaking and the child's works against the stand-in server on 127.0.0.1
 * (content.json: scene 3001 "Good Morning" with two lessons; user 13800000002 owns work 5001,
 * user 13800000001 owns none), and the lesson hub's listen and speak tabs for that scene.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeakingScreensTest extends StandInTestBase {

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

    @Test
    public void worksManagerListsTheServersWorks() throws Exception {
        signIn("13800000002", "tom456");
        // As ParentModeActivity and ReadRecordActivity open it.
        Intent intent = startedBy(c -> WorksManagerActivity.start(c));
        WorksManagerActivity works = Robolectric.buildActivity(WorksManagerActivity.class, intent).setup().get();

        PublishWorksFragment published = fragmentOf(works, PublishWorksFragment.class);
        assertNotNull(published);
        waitFor(() -> SpeakingWorksAccess.works(published).size() == 1);
        assertEquals("Good Morning", SpeakingWorksAccess.works(published).get(0).sceneTitle);
        assertEquals("Waking up", SpeakingWorksAccess.works(published).get(0).lessonTitle);
        assertEquals("2026/03/20 18:06", ((android.widget.TextView) SpeakingWorksAccess.row(published, 0).findViewById(R.id.createtime)).getText().toString());
    }

    @Test
    public void worksManagerWithoutWorksShowsTheEmptyNotice() throws Exception {
        signIn("13800000001", "abc123");
        Intent intent = startedBy(c -> WorksManagerActivity.start(c));
        WorksManagerActivity works = Robolectric.buildActivity(WorksManagerActivity.class, intent).setup().get();

        View empty = works.findViewById(R.id.empty_layout);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, works.findViewById(R.id.plv).getVisibility());
    }

    @Test
    public void worksManagerUnpublishedTabOpens() throws Exception {
        signIn("13800000001", "abc123");
        Intent intent = startedBy(c -> WorksManagerActivity.start(c));
        WorksManagerActivity works = Robolectric.buildActivity(WorksManagerActivity.class, intent).setup().get();

        works.findViewById(R.id.unpublishlayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        UnpublishWorksFragment unpublished = fragmentOf(works, UnpublishWorksFragment.class);
        assertNotNull(unpublished);
        assertTrue(unpublished.isVisible());
        assertTrue(fragmentOf(works, PublishWorksFragment.class).isHidden());
        // No work recorded here yet: the tab shows its empty notice.
        assertEquals(View.VISIBLE, unpublished.getView().findViewById(R.id.empty_layout).getVisibility());
        assertEquals(View.VISIBLE, works.findViewById(R.id.unpublishline).getVisibility());
    }

    @Test
    public void workDetailShowsTheServersWork() throws Exception {
        signIn("13800000002", "tom456");
        // As PublishWorksFragment's rows open it: WorkDetailActivity.start2(ctx, mixvideoId).
        Intent intent = startedBy(c -> WorkDetailActivity.start2(c, "5001"));
        WorkDetailActivity detail = Robolectric.buildActivity(WorkDetailActivity.class, intent).setup().get();

        waitFor(() -> detail.worksModel != null);
        assertEquals("Good Morning", detail.worksModel.sceneTitle);
        assertEquals("Good Morning", ((android.widget.TextView) detail.findViewById(R.id.workdetail_titlebar_title)).getText().toString());
    }

    @Test
    public void speakFinishSettlesTheLessonAndShowsTheResult() throws Exception {
        signIn("13800000001", "abc123");
        HDSceneInfoResponse rsp = RetrofitClient.getSync(RetrofitClient.getStoryApis().getStoryInfo(3001L));
        assertNotNull(rsp);
        HDLessonInfoModel lesson = rsp.hdLessonInfoModels.get(0);
        // What the speak tab leaves in the cache when the last line of a lesson is spoken.
        LessonCacheManager.getInstance().setSceneInfoResponse(rsp);
        LessonCacheManager.getInstance().setCurScene(rsp.getSceneInfoModel());
        LessonCacheManager.getInstance().setCurLessonDetail(lesson);
        // The lesson's first line paid its coins when it was spoken (SpeakPartFragment.grantCaptionMoney's mark).
        String paidLine = "caption_money_" + 3001 + lesson.lessonId + 1;
        SharedPreferencesUtils.putBoolean(paidLine, true);

        // As SpeakPartFragment opens it: SpeakFinishActivity2.start(activity).
        Intent intent = startedBy(c -> SpeakFinishActivity2.start(c));
        SpeakFinishActivity2 finish = Robolectric.buildActivity(SpeakFinishActivity2.class, intent).setup().get();

        assertTrue(lesson.studyCompleted);
        // The scene keeps the lesson's score, and the paid line stays paid: a replay earns no coins for it again.
        assertTrue(rsp.hdLessonInfoModels.get(0).score > 0);
        assertTrue(SharedPreferencesUtils.getBoolean(paidLine, false));
        // The score upload answers with the medal reply, after which the result dialog shows.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && finish.submitting);
    }

    @Test
    public void speakFinishScoresTheLessonWhereTheDecimalSeparatorIsAComma() throws Exception {
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            signIn("13800000001", "abc123");
            HDSceneInfoResponse rsp = RetrofitClient.getSync(RetrofitClient.getStoryApis().getStoryInfo(3001L));
            HDLessonInfoModel lesson = rsp.hdLessonInfoModels.get(0);
            LessonCacheManager.getInstance().setSceneInfoResponse(rsp);
            LessonCacheManager.getInstance().setCurScene(rsp.getSceneInfoModel());
            LessonCacheManager.getInstance().setCurLessonDetail(lesson);

            Intent intent = startedBy(c -> SpeakFinishActivity2.start(c));
            Robolectric.buildActivity(SpeakFinishActivity2.class, intent).setup();

            assertTrue(lesson.studyCompleted);
            assertTrue(rsp.hdLessonInfoModels.get(0).score > 0);
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void deletingAPublishedWorkRemovesItOnTheServer() throws Exception {
        signIn("13800000002", "tom456");
        Intent intent = startedBy(c -> WorksManagerActivity.start(c));
        WorksManagerActivity works = Robolectric.buildActivity(WorksManagerActivity.class, intent).setup().get();
        PublishWorksFragment published = fragmentOf(works, PublishWorksFragment.class);
        waitFor(() -> SpeakingWorksAccess.works(published).size() == 1);

        // The row's delete action asks first; confirming sends deleteMixvideo and reloads.
        SpeakingWorksAccess.row(published, 0).findViewById(R.id.deletelayout).performClick();
        android.app.AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(confirm);
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();

        View empty = works.findViewById(R.id.empty_layout);
        waitFor(() -> SpeakingWorksAccess.works(published).isEmpty() && empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void speakTheCardWordsLoadsTheCardsAndTheMicReachesTheLicenceRefusal() throws Exception {
        // The device plays the recogniser's start and end beeps.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(300, 0));
        signIn("13800000001", "abc123");
        HDSceneInfoResponse rsp = RetrofitClient.getSync(RetrofitClient.getStoryApis().getStoryInfo(3001L));
        LessonCacheManager.getInstance().setSceneInfoResponse(rsp);
        // As the speak tab's lesson list opens it: PlayReadActivity.launchWithResponse(ctx, id, rsp).
        Intent intent = startedBy(c -> PlayReadActivity.launchWithResponse(c, 3001L, rsp));
        PlayReadActivity read = Robolectric.buildActivity(PlayReadActivity.class, intent).setup().get();

        // The scene's words come from getSceneWords_v6 and become the cards.
        waitFor(() -> read.totalCount > 0);
        assertEquals(read.totalCount, PlayReadActivity.questionList.size());
        assertEquals(3001L, read.sceneId);

        // The mic hands each answer's grammar to the recogniser page, which starts recording; the
        // engine refuses its licence and the page keeps the licence error for when recording stops.
        com.peldato.standalone.mobiletoolkit.AmiRecognizerEngine engine =
                (com.peldato.standalone.mobiletoolkit.AmiRecognizerEngine) read.getApplication();
        waitFor(() -> engine.IsEngineInitialized("AmiJEnglishDesktop16k_GloryMob/recognizer.xc"));
        read.findViewById(R.id.miclayout).performClick();
        waitFor(() -> read.recognizeFragment != null);
        waitFor(() -> org.robolectric.util.ReflectionHelpers.getField(read.recognizeFragment, "pendingCallback") != null);
        assertEquals("ErrorCode5ListenerAlt", org.robolectric.util.ReflectionHelpers.getField(read.recognizeFragment, "pendingCallback")
                .getClass().getSimpleName());
    }

    @Test
    public void selectWorkListsMyWorksForAChat() throws Exception {
        signIn("13800000002", "tom456");
        // As ChatActivity asks for a work to send: startForTarget(activity, childId, requestCode).
        Intent intent = startedBy(c -> SelectWorkActivity.startForTarget((android.app.Activity) c, "2001", 12345));
        SelectWorkActivity select = Robolectric.buildActivity(SelectWorkActivity.class, intent).setup().get();

        waitFor(() -> select.works.size() == 1);
        assertEquals("Good Morning", select.works.get(0).sceneTitle);
    }

    @Test
    public void listenPlaysTheScenesRecording() throws Exception {
        signIn("13800000001", "abc123");
        HDSceneInfoResponse rsp = RetrofitClient.getSync(RetrofitClient.getStoryApis().getStoryInfo(3001L));
        assertNotNull(rsp.radoi);
        // As the listen tab's radio button opens it: ListenActivity.start(ctx, the scene's recording).
        Intent intent = startedBy(c -> ListenActivity.start(c, rsp.radoi));
        ListenActivity listen = Robolectric.buildActivity(ListenActivity.class, intent).setup().get();

        assertEquals(rsp.radoi.filename, ((android.widget.TextView) listen.findViewById(R.id.listen_title)).getText().toString());
        assertEquals(rsp.radoi.filepath, listen.filePath);
    }

    @Test
    public void closingTheListenScreenStopsItsWaveThread() throws Exception {
        signIn("13800000001", "abc123");
        HDSceneInfoResponse rsp = RetrofitClient.getSync(RetrofitClient.getStoryApis().getStoryInfo(3001L));
        // Threads running the waveform's amplitude loop, in this test or left by others.
        java.util.function.IntSupplier waveThreads = () -> (int) Thread.getAllStackTraces().values().stream()
                .filter(s -> java.util.Arrays.stream(s).anyMatch(f -> f.getClassName().startsWith(MusicWaveView.class.getName() + "$")))
                .count();
        int before = waveThreads.getAsInt();
        org.robolectric.android.controller.ActivityController<ListenActivity> listen = Robolectric.buildActivity(
                ListenActivity.class, startedBy(c -> ListenActivity.start(c, rsp.radoi))).setup();
        waitFor(() -> waveThreads.getAsInt() == before + 1);

        // Back finishes the screen and the system destroys it: its waveform's thread ends.
        listen.get().findViewById(R.id.back_layout).performClick();
        assertTrue(listen.get().isFinishing());
        listen.pause().stop().destroy();
        waitFor(() -> waveThreads.getAsInt() == before);
    }

    private WatchTvActivity openHub() throws Exception {
        // As LevelDetailActivity opens a scene: WatchTvActivity.launchWithBackImage(ctx, title, id, type, true),
        // which asks for the story and opens the hub when it is not locked.
        LibiaryAllStoryActivity host = launch(LibiaryAllStoryActivity.class, null);
        WatchTvActivity.launchWithBackImage(host, "test", 3001L, 1, true);
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        WatchTvActivity hub = launch(WatchTvActivity.class, shadowOf(host).getNextStartedActivity());
        waitFor(() -> hub.sceneResponse != null);
        return hub;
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

        // Tapping the second lesson (row 0 is the read-along entry) loads its lines: the scene's
        // captions within the lesson's time, and the recogniser grammar of each.
        Fragment list = speak.getChildFragmentManager().findFragmentById(R.id.fragment_layout);
        android.widget.AdapterView<?> lessonRows = (android.widget.AdapterView<?>) list.getView().findViewById(R.id.listview);
        // Lily's best on the first lesson is 7.8 of 10, shown as 78.
        View first = lessonRows.getAdapter().getView(1, null, lessonRows);
        assertEquals("78" + hub.getString(R.string.app_str1021), ((android.widget.TextView) first.findViewById(R.id.lesson_score)).getText().toString());
        lessonRows.performItemClick(null, 2, 2);
        android.widget.AdapterView<?> lines = (android.widget.AdapterView<?>) speak.getView().findViewById(R.id.gallery);
        waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getCount() > 1);
        // two lines at breakfast, and the end entry
        assertEquals(3, lines.getAdapter().getCount());

        // The current line's mic hands its grammar to the recogniser page, which starts recording;
        // the engine refuses its licence and the page keeps the licence error for when recording stops.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(300, 0));
        com.peldato.standalone.mobiletoolkit.AmiRecognizerEngine engine =
                (com.peldato.standalone.mobiletoolkit.AmiRecognizerEngine) hub.getApplication();
        waitFor(() -> engine.IsEngineInitialized("AmiJEnglishDesktop16k_GloryMob/recognizer.xc"));
        View mic = lines.getSelectedView().findViewById(R.id.caption_record);
        assertEquals(View.VISIBLE, mic.getVisibility());
        mic.performClick();
        waitFor(() -> speak.getChildFragmentManager().findFragmentById(R.id.fragment_layout) instanceof com.branelia.fragment.RecognizeBaseFragment
                && org.robolectric.util.ReflectionHelpers.getField(speak.getChildFragmentManager().findFragmentById(R.id.fragment_layout), "pendingCallback") != null);
        assertEquals("ErrorCode5ListenerAlt", org.robolectric.util.ReflectionHelpers.getField(speak.getChildFragmentManager().findFragmentById(R.id.fragment_layout), "pendingCallback")
                .getClass().getSimpleName());
    }
}
