/*
 * Plays a lesson video caption by caption, stops at the end of each speaking line so the learner
 * can record it, scores the recording and keeps lesson progress. onViewCreated binds the views,
 * wires the listeners and reads the scene and lesson from LessonCacheManager, then either opens
 * the lesson list or starts a LessonLoadTask. loadLesson points the video at the lesson and plays
 * from its first caption, and onVideoProgress then moves currentCaptionModel forward and pauses at
 * the end of each speaking line. Picking a caption opens the recognizer page, onRecognizeResult
 * stores and uploads the word scores and grants rewards, and doClickEnd either jumps back to an
 * unfinished caption or opens the finish page. The helper listeners and runnables all receive this
 * fragment and share its package-private fields, above all lessonInfoModel, currentCaptionModel
 * and isRecording.
 */
package com.branelia.fragment;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.branelia.AppConfig;
import com.branelia.AppEnvironment;
import com.branelia.activity.RecognizeSpeechActivity;
import com.branelia.adapter.CaptionListAdapter;
import com.branelia.analytics.Analytics;
import com.branelia.busevent.SpeakNoticeEvent;
import com.branelia.event.BooleanObserver20;
import com.branelia.event.BooleanObserver6;
import com.branelia.event.BooleanObserver7;
import com.branelia.event.BooleanObserver8;
import com.branelia.event.BooleanObserver9;
import com.branelia.event.NotifyManager;
import com.branelia.library.SpeakFinishActivity2;
import com.branelia.library.WatchTvActivity;
import com.branelia.manager.GyMediaPlayManager;
import com.branelia.manager.LessonCacheManager;
import com.branelia.manager.NoviceGuideManager;
import com.branelia.manager.SoundEffectManager;
import com.branelia.network.api.JigsawApi;
import com.branelia.network.model.HDCaptionModel;
import com.branelia.network.model.HDLessonInfoModel;
import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.network.model.JigsawModel;
import com.branelia.network.response.HDSceneInfoResponse;
import com.branelia.upload.UploadAddCaptionMoneyTask;
import com.branelia.upload.UploadAudioTask;
import com.branelia.upload.UploadTaskManager;
import com.branelia.util.DialogFactory;
import com.branelia.util.SpeechScoreUtils;
import com.branelia.widget.GyGallery;
import com.branelia.widget.HDVideoView;
import com.branelia.widget.SpeakListenRecordNoticeWindow;
import com.branelia.widget.SpeakSentenceNoticeWindow;
import com.branelia.widget.SpeakShowWordNoticeWindow;
import com.branelia.widget.SpeakWordNoticeWindow;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.GyAnalyseProxy;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 视频播放页面
 */
public class SpeakPartFragment extends BaseStudyFragment implements HDVideoView.OnVideoCompleteListener,
        HDVideoView.OnVideoErrorListener, HDVideoView.OnVideoPauseListener, HDVideoView.OnVideoProgressListener {
    @ResId(R.id.videoview)
    HDVideoView videoView;
    /**
     * Shown by pauseVideo only when asked for, and hidden again when playVideo2 starts playback or
     * the finish page opens.
     */
    @ResId(R.id.replay)
    ImageView replayButton;

    /**
     * Always shown opposite to the caption gallery by refreshEmptyState: visible only while no
     * lesson is set.
     */
    @ResId(R.id.lesson_cover)
    private View lessonCover;

    /**
     * Holds one item per caption; its selection follows currentCaptionModel through
     * scrollToCurrentCaption, and updateReplayIcon compares its selected position with the
     * adapter's last index.
     */
    @ResId(R.id.gallery)
    GyGallery captionGallery;

    /**
     * Visible only while the recognizer page is open: showRecognizePage shows it, and initViews
     * and hideRecognizePage hide it.
     */
    @ResId(R.id.top_layout)
    private View topLayout;

    CaptionListAdapter captionAdapter;
    /**
     * These three are read from LessonCacheManager in onViewCreated; lessonInfoModel is later
     * replaced through setLessonModel, and null there means no lesson is loaded.
     */
    HDSceneInfoResponse sceneInfoResponse;
    HDSceneInfoModel sceneInfoModel;
    HDLessonInfoModel lessonInfoModel;
    /**
     * The caption the video is in, or was last sent to; its index builds the voice file path, the
     * coin flag key and the jigsaw key. loadLesson clears it before playback starts again.
     */
    HDCaptionModel currentCaptionModel;
    /**
     * Non-null only while a list page opened by showLessonListPage is attached;
     * isLessonListShowing and initView read only its nullness.
     */
    private LessonListFragment lessonListFragment;

    /**
     * Last position reported by onVideoProgress; playVideo2 resumes from it when no caption is
     * given, and treats 0 as "start at the lesson's startTimeV2".
     */
    private int currentVideoPosition;
    
    /**
     * Uptime in milliseconds taken at the end of onViewCreated and sent with every
     * UploadAudioTask.
     */
    private long enterTime;//进入时间

    /**
     * When true, pauseVideo stores the speak_hinting1 preference instead of the novice record
     * notice, and onRecognizeResult may show the word notice.
     */
    boolean isClickRecord;

    boolean isPaused;
    // set when a lesson is picked from the lesson list
    boolean lessonSelected;

    /**
     * Restored from "extra0" in onCreate; onViewCreated opens the list only when this is true and
     * no lesson is cached, and any call to showLessonListPage sets it to false.
     */
    private boolean showLessonList = true;

    /**
     * The last value sent to BooleanObserver20 observers; starting at true means the first
     * updateTopMenu(true, ...) call notifies no one.
     */
    boolean isShowTopMenu = true;

    /**
     * Read again from LessonCacheManager on every onResume.
     */
    boolean isFirstShowNotice = false;

    /**
     * Checked in onViewCreated before the novice word notice window is shown.
     */
    boolean isWordNoticeShown = false;
    
    /**
     * Scans the captions from the last to the first and returns the last one whose startTime is at
     * or before pos, so the list must be ordered by startTime and not empty. Example: starts 0,
     * 2000 and 5000 with pos 3500 return the caption starting at 2000; a pos before every start
     * falls through to the first caption.
     */
    private HDCaptionModel findCaptionAt(int pos) {
        for (int i = lessonInfoModel.hdCaptionModels.size() - 1; i >= 0; i--) {
            HDCaptionModel culLine = lessonInfoModel.hdCaptionModels.get(i);
            if (culLine.startTime <= pos) {
                return culLine;
            }
        }
        return lessonInfoModel.hdCaptionModels.get(0);
    }

    /**
     * Toggles playback of the learner's own recording for one line. A second tap while it plays
     * resets the icon and stops all listening; otherwise it plays only for the current caption
     * while nothing is recording, the video is paused and the gallery is not on its last item.
     * Every other case just shows the plain tape icon.
     */
    void updateReplayIcon(HDCaptionModel culLine, final ImageView audioIcon) {
        if (isTapeAnimating) {
            audioIcon.setImageResource(R.drawable.lesson_speak_tape);
            stopAutoListen();
        } else if (currentCaptionModel != null && currentCaptionModel == culLine && !isRecording && !videoView.isPlaying()
                && captionGallery.getSelectedItemPosition() != captionAdapter.getCount() - 1) {
            String audioPath = AppEnvironment.getVoicePcmPathIndexed(sceneInfoModel.sceneId, lessonInfoModel.lessonId,
                    currentCaptionModel.index);
            // A recording exists only after this caption was recorded; without the file the icon
            // is left as it is.
            if (new File(audioPath).exists()) {
                // Set before the thread starts, so a tap that comes during playback takes the
                // first branch and stops it.
                isTapeAnimating = true;
                audioIcon.setEnabled(false);
                new SpeakAudioThread(SpeakPartFragment.this, audioPath, culLine, audioIcon).start();
            }
        } else {
            audioIcon.setImageResource(R.drawable.lesson_speak_tape);
        }
    }

    /**
     * Stacks the win page over fragment_layout on the back stack, so a back press removes it.
     * commitAllowingStateLoss lets the commit go through even after the activity has saved its
     * state.
     */
    void showJigsawWin(JigsawModel model) {
        FragmentTransaction trans = getChildFragmentManager().beginTransaction();
        WinJigsawFragment fragment = new WinJigsawFragment();
        Bundle args = WinJigsawFragment.createArgs(model.coverPath, -1);
        fragment.setArguments(args);
        fragment.setListener(new CaptionUpdateCallback(this));
        trans.add(R.id.fragment_layout, fragment);
        trans.addToBackStack(fragment.toString());
        trans.commitAllowingStateLoss();

        SoundEffectManager.getInstance().playSound(1100);
    }

    /**
     * Removes the one-time coin flags written by grantCaptionMoney, using caption indexes 1
     * through the response's caption count. Example: with 3 captions, scene 12 and lesson "L5" it
     * removes caption_money_12L51, caption_money_12L52 and caption_money_12L53. Any null argument
     * makes it do nothing.
     */
    public static void clearCaptionMoneyFlags(HDSceneInfoResponse sceneInfoResponse, HDSceneInfoModel sceneInfoModel,
                                              HDLessonInfoModel lessonInfoModel) {
        if (sceneInfoResponse == null || sceneInfoModel == null || lessonInfoModel == null) {
            return;
        }
        int captionCount = sceneInfoResponse.hdCaptionModels.size();
        for (int i = 1; i <= captionCount; i++) {
            String key = "caption_money_" + sceneInfoModel.sceneId + lessonInfoModel.lessonId + i;
            SharedPreferencesUtils.remove(key);
        }
    }

    /**
     * 更新数据到sceneInfoResponse: the scene's entry for this lesson (same lessonId) takes the
     * lesson's score, so the lesson list and the scene's medal check see the finished lesson.
     */
    public static void saveSceneProgress(HDSceneInfoResponse sceneInfoResponse, HDSceneInfoModel sceneInfoModel,
                                         HDLessonInfoModel lessonInfoModel) {
        // Any null argument leaves the response unchanged.
        if (sceneInfoResponse == null || sceneInfoModel == null || lessonInfoModel == null) {
            return;
        }
        for (HDLessonInfoModel lesson : sceneInfoResponse.hdLessonInfoModels) {
            if (lesson.lessonId.equals(lessonInfoModel.lessonId)) {
                lesson.score = lessonInfoModel.score;
            }
        }
    }

    /**
     * Marks the card as owned (isHave = 1) before the server answers and shows the loading view;
     * JigsawSaveCallback gets the key and the same model to finish the request.
     */
    private void requestJigsaw(final String key, final int type, long sceneId, String lessonId, final JigsawModel model) {
        showLoading(true);
        model.isHave = 1;
        JigsawApi.saveJigsaw(sceneId, type, model.jigsawCardId, lessonId, new JigsawSaveCallback(this,key,model));
    }

    /**
     * Acts as a toggle: while recording, a tap closes the recognizer page and removes it;
     * otherwise it opens the page for the tapped caption.
     */
    void onCaptionSelected(HDCaptionModel captionModel) {
        if (isRecording) {
            hideRecognizePage(true);
        } else {
            showRecognizePage(captionModel);
        }
    }

    /**
     * The actual pause is posted 10 ms later through PauseVideoRunnable, so the flag and
     * visibility work below runs first. In novice guide mode, when the word notice is not done and
     * the replay button is wanted, the activity buttons are disabled and the record notice comes
     * 500 ms later. isHandle decides whether the top menu is shown.
     */
    final void pauseVideo(boolean isHandle, boolean showReplayButton) {
        getHandler().postDelayed(new PauseVideoRunnable(this), 10);
        GyLog.d("SpeakPartFragment","pauseVideo --- isClickRecord == "+isClickRecord+", showReplay -- " + showReplayButton+", isShowTopMenu -- " + isShowTopMenu);

        if (isClickRecord) {
            SharedPreferencesUtils.putBoolean("speak_hinting1", true);
        } else if (!isWordNoticeDone && showReplayButton && NoviceGuideManager.getInstance().isNoviceGuide()) {
            ((WatchTvActivity) getActivity()).setButtonsEnabled(false);
            ((WatchTvActivity) getActivity()).getHandler().postDelayed(new ShowRecordNoticeRunnable(this), 500);
        }

        if (isHandle) {
            updateTopMenu(true, true);
        }
        replayButton.setVisibility(showReplayButton ? View.VISIBLE : View.GONE);
    }

    /**
     * Writes the current lesson into LessonCacheManager under the scene id; it does nothing
     * without a lesson, but needs sceneInfoModel when there is one.
     */
    private void saveLessonProgress2() {
        GyLog.d( "----------saveLessonProgress()");
        if (lessonInfoModel != null) {
            LessonCacheManager.getInstance().saveLessonDetail(sceneInfoModel.sceneId, lessonInfoModel);
        }
    }

    /**
     * Chooses where to seek in this order: the given caption's startTime (which also becomes
     * current), then the lesson's startTimeV2 when the saved position is 0, else the saved
     * position. Example: a null caption with currentVideoPosition 8400 seeks to 8400. It then
     * starts playback, hides the replay button and hides the top menu.
     */
    void playVideo2(HDCaptionModel captionModel) {
        GyLog.d(getClass().getSimpleName(), "playVideo(" + captionModel + ")");
        if (captionModel != null) {
            currentCaptionModel = captionModel;
            videoView.seekTo(captionModel.startTime);
        } else if(currentVideoPosition == 0){
            videoView.seekTo(lessonInfoModel.startTimeV2);
        }else {
            videoView.seekTo(currentVideoPosition);
        }
        videoView.startVideo(-1);
        replayButton.setVisibility(View.GONE);
        updateTopMenu(false, true);
    }

    /**
     * Registers this fragment for the four video callbacks and installs the click, select and
     * adapter listeners; the adapter is built with the parent activity cast to WatchTvActivity.
     * The top layout starts hidden until a recording page opens.
     */
    private void initViews() {
        ((WatchTvActivity) getActivity()).showHintForTab(true, 2);
        videoView.setOnVideoErrorListener(this);
        videoView.setOnVideoCompleteListener(this);
        videoView.setOnVideoPauseListener(this);
        videoView.setOnVideoProgressListener(this);
        videoView.setOnClickListener(new EmptyClickListener(this));
        updateTopMenu(true, false);
        replayButton.setOnClickListener(new SpeakPartRetryClickListener2(this));
        topLayout.setVisibility(View.GONE);
        topLayout.setOnClickListener(new SpeakPartRetryClickListener(this));

        captionAdapter = new CaptionListAdapter((WatchTvActivity)getParentActivity());
        captionAdapter.setListener(new CaptionAdapterCallbacks(this));

        captionGallery.setOnItemClickListener(new CaptionItemClickListener(this));
        captionGallery.setCallbackDuringFling(false);
        captionGallery.setOnItemSelectedListener(new CaptionItemSelectedListener(this));
        captionGallery.setAdapter(captionAdapter);
    }

    /**
     * Shows the caption gallery or the cover, never both, depending only on whether a lesson is
     * set.
     */
    final void refreshEmptyState() {
        if (lessonInfoModel == null) {
            captionGallery.setVisibility(View.GONE);
            lessonCover.setVisibility(View.VISIBLE);
        } else {
            captionGallery.setVisibility(View.VISIBLE);
            lessonCover.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing without a lesson. It releases the old player before setting the new path, so
     * one player is reused across lessons. Needs at least one caption, because it plays and
     * selects the first one.
     */
    final void loadLesson() {
        if (lessonInfoModel != null) {
            currentCaptionModel = null;
            videoView.release();
            videoView.setVideoPath(lessonInfoModel.videoPath, -1, true);
            // With autoCompleteSpeak every caption counts as finished and each speaking line gets
            // a score from the lesson score, raised to at least 7.5. Example: a score of 6 gives
            // (7.5 + 0.1) / 10 = 0.76, and a score of 9 gives 0.91.
            if (AppConfig.autoCompleteSpeak) {
                for (HDCaptionModel culLine : lessonInfoModel.hdCaptionModels) {
                    culLine.endFlag = true;
                    if (culLine.isSpeakLine()) {
                        float score = lessonInfoModel.score < 7.5f ? 7.5f : lessonInfoModel.score;
                        culLine.speakAverWordScore = (score + 0.1f) / 10;
                    }
                }
            }
            captionAdapter.setData(sceneInfoModel.sceneId, lessonInfoModel.lessonId, lessonInfoModel.hdCaptionModels);
            captionAdapter.notifyDataSetChanged();
            playVideo2(lessonInfoModel.hdCaptionModels.get(0));
            videoView.setShowPreloadProgress(true);
            captionGallery.setSelection(0);
        }
    }

    /**
     * indexOf returns -1 when the current caption is not in the list (for example null), and then
     * the gallery keeps its selection.
     */
    private void scrollToCurrentCaption() {
        int pos = lessonInfoModel.hdCaptionModels.indexOf(currentCaptionModel);
        if (pos >= 0) {
            captionGallery.setSelection(pos);
        }
    }

    /**
     * Updates the lesson's score from its captions, formats the adjusted score to one decimal,
     * parses it back and multiplies by 10. Example: a formatted "6.5" gives 65.0, which meets the
     * 65 threshold in doClickEnd.
     */
    private float calcLessonScore() {
        SpeechScoreUtils.updateLessonSpeakScore(lessonInfoModel, lessonInfoModel.hdCaptionModels);
        String scoreString = SpeechScoreUtils.formatFloat(SpeechScoreUtils.getAdjustedSpeakScore(lessonInfoModel), 1);
        return Float.parseFloat(scoreString) * 10;
    }

    /**
     * Going through setLessonModel(null) saves the old lesson's progress and clears the cached
     * current lesson before the cover is shown.
     */
    final void resetLesson() {
        setLessonModel(null);
        refreshEmptyState();
    }

    /**
     * Clears the tape flag first so updateReplayIcon sees no playback, then clears listening on
     * every caption; the adapter is refreshed only when captions exist.
     */
    final void stopAutoListen() {
        isTapeAnimating = false;
        if (lessonInfoModel != null && lessonInfoModel.hdCaptionModels != null) {
            for (HDCaptionModel culLine : lessonInfoModel.hdCaptionModels) {
                culLine.autoListen = false;
                culLine.isListening = false;
            }
            captionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Unless autoCompleteSpeak is set, the first caption whose endFlag is false is selected and
     * played, so the lesson cannot end with a line left undone. Otherwise it plays the finish
     * sound, opens the finish page and logs hb_ac9 with the scene, the lesson and wz = "1" when
     * the lesson score is at least 65.
     */
    final void doClickEnd() {
        GyLog.d("SpeakPartFragment", "doClickEnd -------------------------------------------- ");
        HDCaptionModel unfinishedLine = findUnfinishedCaption();
        if (!AppConfig.autoCompleteSpeak && unfinishedLine != null) {
            captionGallery.setSelection(lessonInfoModel.hdCaptionModels.indexOf(unfinishedLine));
            playVideo2(unfinishedLine);
        } else {
            SoundEffectManager.getInstance().playSound(1001);
            showLessonFinishPage(true);
            Map<String, String> map = new HashMap<String, String>();
            map.put("id",String.valueOf(sceneInfoModel.sceneId));
            map.put("sid",lessonInfoModel.lessonId);
            String wz = "0";
            float lessonScore = calcLessonScore();
            if(lessonScore >= 65){
                wz = "1";
            }
            map.put("wz",wz);
            Analytics.getInstance().logEvent("hb_ac9", map);
        }
    }

    /**
     * Returns the first caption in list order whose endFlag is false, or null when there is no
     * lesson, the list is empty or every caption is done.
     */
    final HDCaptionModel findUnfinishedCaption() {
        if (lessonInfoModel != null && lessonInfoModel.hdCaptionModels != null
                && lessonInfoModel.hdCaptionModels.size() > 0) {
            for (HDCaptionModel culLine : lessonInfoModel.hdCaptionModels) {
                if (!culLine.endFlag) {
                    return culLine;
                }
            }
        }
        return null;
    }

    /**
     * Gives sceneInfoResponse.lineMoney coins at most once for each caption key. The flag is
     * stored before the upload task is queued. Example: lineMoney 5 returns 5 the first time and 0
     * after that. When lineMoney is 0 or less it returns 0 and sets no flag.
     */
    private int grantCaptionMoney() {
        int money = 0;
        final String key = "caption_money_" + sceneInfoModel.sceneId + lessonInfoModel.lessonId + currentCaptionModel.index;
        boolean granted = SharedPreferencesUtils.getBoolean(key, false);
        if (!granted) {
            int lineMoney = sceneInfoResponse.lineMoney;
            if (lineMoney > 0) {
                SharedPreferencesUtils.putBoolean(key, true);
                UploadAddCaptionMoneyTask task = new UploadAddCaptionMoneyTask(lineMoney);
                UploadTaskManager.getInstance().addTask(task);
                money = lineMoney;
            }

        }

        return money;
    }

    /**
     * Cancels the previous task through the parent activity before starting a new one, so at most
     * one load runs at a time.
     */
    private void startRecognizeTask() {
        getParentActivity().cancelTask(recognizeTask);
        showLoading(true);
        recognizeTask = new LessonLoadTask(this);
        recognizeTask.execute();
    }

    /**
     * Uses sceneId + lessonId + caption index, without a prefix, as the key for the next jigsaw
     * card. Returning true means a save request went out with type 4, and onRecognizeResult then
     * skips auto listening.
     */
    private boolean tryJigsaw() {
        if (!AppConfig.rewardsDisabled && sceneInfoResponse != null) {
            String key = sceneInfoModel.sceneId + lessonInfoModel.lessonId + currentCaptionModel.index;
            JigsawModel model = sceneInfoResponse.getNextJigsawMedel(key);
            if (model != null) {
                requestJigsaw(key, 4, sceneInfoModel.sceneId, lessonInfoModel.lessonId, model);
                return true;
            }
        }

        return false;
    }

    /**
     * Shows the top menu; the second argument is true only when no lesson list is attached.
     */
    @Override
    public void initView() {
        boolean isVisible = lessonListFragment == null;
        updateTopMenu(true, isVisible);
    }

    /**
     * resultCode and data are ignored; the only effect is closing and removing the recognizer page
     * while recording.
     */
    public void onRecognizeActivityResult2(int resultCode, Intent data) {
        GyLog.e("abc", "onRecognizeActivityResult()................" + isRecording);
        if (isRecording) {
            hideRecognizePage(true);
        }
    }

    /**
     * Plays the current caption's stored voice file and sets it as the record target before
     * building the page. When the activity gives no bundle for the grammar, nothing else changes
     * and isRecording keeps its value. The recognizer replaces whatever fragment_layout holds.
     */
    public void showRecognizePage(HDCaptionModel captionModel) {
        RecognizeSpeechActivity activity = (RecognizeSpeechActivity) getActivity();
        if (activity != null) {
            activity.playMedia2(AppEnvironment.getVoicePcmPathIndexed(sceneInfoModel.sceneId, lessonInfoModel.lessonId, currentCaptionModel.index));
            // The recognizer records to this line's voice file, as HDTVConnectActivity's page does.
            activity.setLocalRecordFile(AppEnvironment.getVoicePcmPathIndexed(sceneInfoModel.sceneId, lessonInfoModel.lessonId, currentCaptionModel.index));

            GyLog.d("showRecognizeSpeechPage() start:" + captionModel.grammarId + ", recording=" + isRecording);

            Bundle args = activity.getRecognizeBundleForGrammar(captionModel.grammarId);
            if (args != null) {
                recognizeFragment = null;
                recognizeFragment = new RecognizeBaseFragment();
                recognizeFragment.setArguments(args);
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.fragment_layout, recognizeFragment).commitAllowingStateLoss();
                // CaptionPlayRunnable runs 300 ms after the commit, and hideRecognizeRunnable is
                // posted 200 ms after it below.
                getHandler().postDelayed(new CaptionPlayRunnable(this),300);

                isRecording = true;
                topLayout.setVisibility(View.VISIBLE);
                // Observers get false while recording; hideRecognizePage sends true again.
                NotifyManager.notifyObservers(BooleanObserver9.class, false);
                // Uptime stamp of the recording start; hideRecognizePage resets it to -1 on every
                // caption.
                captionModel.recordStartTime = SystemClock.uptimeMillis();
                captionAdapter.notifyDataSetChanged();
                getHandler().postDelayed(hideRecognizeRunnable, 200);
            }
            GyLog.d("showRecognizeSpeechPage() end:" + captionModel.grammarId + ", recording=" + isRecording);
        }

    }

    /**
     * Synchronized, so the check and the swap of lessonInfoModel are atomic between callers. A
     * different lesson, or null on either side, saves the old progress, stores the new lesson in
     * the cache and starts loading only when the fragment is attached and has a view. The same
     * lesson that is already completed is reset and rewound to caption 0; the same unfinished
     * lesson only shows the top menu.
     */
    public synchronized void setLessonModel(HDLessonInfoModel lessonInfoModel) {
        updateTopMenu(true, true);
        if (this.lessonInfoModel == null || lessonInfoModel == null
                || !this.lessonInfoModel.lessonId.equals(lessonInfoModel.lessonId)) {
            if (this.lessonInfoModel != null) {
                saveLessonProgress2();
            }

            this.lessonInfoModel = lessonInfoModel;
            LessonCacheManager.getInstance().setCurLessonDetail(this.lessonInfoModel);
            if (this.lessonInfoModel != null && getActivity() != null && getView() != null) {
                startRecognizeTask();
            }
        } else if (this.lessonInfoModel.studyCompleted) {
            this.lessonInfoModel.reset();
            captionAdapter.notifyDataSetChanged();
            captionGallery.setSelection(0);
        }
    }

    /**
     * Needs an "items" entry in data. The caption is marked done, its result string has spaces
     * changed to "|", and scores are uploaded as word:levelOrdinal:score joined by "|", for
     * example "hello:0:85|world:2:40".
     */
    public void onRecognizeResult(Map<String, String> data) {
        GyLog.d("onRecognizeResult:");
        final String items = data.get("items").toString();
        ArrayList<HDCaptionModel.WordScore> scores = SpeechScoreUtils.parseRecognizeResult(items);
        if (currentCaptionModel != null) {
            currentCaptionModel.endFlag = true;
            currentCaptionModel.resultStr = items.trim().replace(" ", "|");// 语音评测返回的是带空格的字符串，这里改成|分隔
            SpeechScoreUtils.applyWordScores(currentCaptionModel, scores);
            SoundEffectManager.getInstance().playSound(1002);

            StringBuffer buffer = new StringBuffer();
            for (HDCaptionModel.WordScore wordScore : scores) {
                if (buffer.length() > 0) {
                    buffer.append("|");
                }
                buffer.append(wordScore.word).append(":").append(wordScore.level.ordinal()).append(":")
                        .append(wordScore.score);
            }

            UploadAudioTask task = new UploadAudioTask(enterTime,sceneInfoModel.sceneId,
                    lessonInfoModel.lessonId, currentCaptionModel.getContent(),
                    currentCaptionModel.index,currentCaptionModel.speakAverWordScore + "", buffer.toString());
            UploadTaskManager.getInstance().addTask(task);

            refreshEmptyState();
            boolean startListen = true;
            // Rewards only when rewards are enabled and speakLevel is at least 3: first a jigsaw
            // attempt, then the coins, which are added to the lesson's addMoneyCount and shown on
            // the caption (0 when already granted).
            if (!AppConfig.rewardsDisabled && currentCaptionModel.speakLevel >= 3) {
                startListen = !tryJigsaw();
                int oldCount = lessonInfoModel.addMoneyCount;
                int count = grantCaptionMoney();
                lessonInfoModel.addMoneyCount = oldCount + count;
                currentCaptionModel.showCoinNum = count;
            }
            // Auto listening is skipped when a jigsaw request was sent.
            if (startListen) {
                currentCaptionModel.autoListen = true;
                captionAdapter.notifyDataSetChanged();
            }

            // Stays false once any word of any result is YELLOW, RED or NONE; nothing shown here
            // sets it back to true.
            for (HDCaptionModel.WordScore score : scores) {
                if (isFirstScoreGood) {
                    switch (score.level) {
                        case YELLOW:
                        case RED:
                        case NONE:
                            isFirstScoreGood = false;
                            break;
                        default:
                            break;
                    }
                }
            }
            // 录音成功后的引导
            if (!isListenNoticeShown && NoviceGuideManager.getInstance().isNoviceGuide()) {
                ((WatchTvActivity) getActivity()).setButtonsEnabled(false);
                SpeakListenRecordNoticeWindow.showWindow(getActivity(), 
                        new StartLessonClickListener(this));
                isListenNoticeShown = true;
            }

            if (isClickRecord && isWordHinted && !isWordShowing && NoviceGuideManager.getInstance().isNoviceGuide()) {
                String content = currentCaptionModel.getContent();
                if (content.contains(",")) {
                    content.replace(",", " ");
                }
                if (content.contains(".")) {
                    content.replace(".", " ");
                }
                if (content.contains("?")) {
                    content.replace("?", " ");
                }
                String[] words = content.split(" ");

                GyLog.d("SpeakPartFragment", "words == " + words[words.length / 2]);
                SpeakShowWordNoticeWindow.showWindow(getActivity(),
                        new WatchVideoClickListener(this, words[words.length / 2]));
            }
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the gallery keeps its space in the layout while hidden.
     */
    public void setVideoVisible(boolean visible) {
        captionGallery.setVisibility(visible? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Observers are notified only when the value changes; hiding also tells the activity to hide
     * the hint for tab 3.
     */
    public void updateTopMenu(boolean show, boolean animated) {
        if (isShowTopMenu != show) {
            isShowTopMenu = show;
            NotifyManager.notifyObservers(BooleanObserver20.class, isShowTopMenu);
            if (!isShowTopMenu) {
                ((WatchTvActivity) getActivity()).showHintForTab(false, 3);
            }
        }
    }

    /**
     * Always clears showLessonList, so a later view creation will not reopen the list
     * automatically. Opening needs sceneInfoResponse: a visible list only gets its lessons
     * refreshed, otherwise the video is paused without the replay button, the gallery is hidden
     * and a new list is stacked with fade animations. Closing pops the top back stack entry at
     * once and applies the current lesson again through setLessonModel.
     */
    public void showLessonListPage(boolean show) {
        showLessonList = false;
        GyLog.d("SpeakPartFragment","showLessonListPage -------- show == "+show);
        if (show) {
            if (sceneInfoResponse == null) {
                GyLog.d("SpeakPartFragment","showLessonListPage -------- sceneInfoResponse == null");
            } else {
                if (lessonListFragment != null && lessonListFragment.isVisible()) {
                    GyLog.d("SpeakPartFragment","showLessonListPage -------- lessonListFragment != null && lessonListFragment.isVisible()");
                    lessonListFragment.setLessons(this, sceneInfoResponse.hdLessonInfoModels);
                } else {
                    pauseVideo(videoView.isPlaying(), false);
                    updateTopMenu(true, false);
                    setVideoVisible(false);
                    lessonListFragment = null;
                    lessonListFragment = new LessonListFragment();
                    lessonListFragment.setLessons(this, sceneInfoResponse.hdLessonInfoModels);
                    FragmentTransaction trans = getChildFragmentManager().beginTransaction();
                    trans.setCustomAnimations(R.anim.alpha_yestono, R.anim.alpha_notoyes);
                    trans.add(R.id.fragment_layout, lessonListFragment);
                    trans.addToBackStack(lessonListFragment.toString());
                    trans.commitAllowingStateLoss();
                }
            }
        } else {
            setVideoVisible(true);
            getChildFragmentManager().popBackStackImmediate();
            setLessonModel(lessonInfoModel);
            lessonListFragment = null;
        }
    }

    public boolean isLessonListShowing() {
        return lessonListFragment != null;
    }

    /**
     * Progress is saved before the finish activity starts; hiding the page only shows the gallery
     * again.
     */
    public void showLessonFinishPage(boolean show) {
        GyLog.d("SpeakPartFragment", "showLessonFinishPage === " + show);
        if (show) {
            saveLessonProgress2();
            replayButton.setVisibility(View.GONE);
            setVideoVisible(false);
            SpeakFinishActivity2.start(getActivity());
            GyAnalyseProxy.onEvent(getActivity(), "FinishStory");
        } else {
            setVideoVisible(true);
        }
    }

    /**
     * Needs a loaded lesson. The recording stops, every caption's recordStartTime is reset, the
     * top layout is hidden and observers get true. Only with hideFragmentPage is isRecording
     * cleared and the recognizer fragment removed; otherwise it stays attached and isRecording
     * stays true.
     */
    public void hideRecognizePage(boolean hideFragmentPage) {
        GyLog.d("hideRecognizeSpeechPage:" + hideFragmentPage + ", recording=" + isRecording);
        RecognizeSpeechActivity activity = (RecognizeSpeechActivity) getActivity();
        if (activity != null) {
            if (recognizeFragment != null) {
                recognizeFragment.stopRecord();
            }
            for (HDCaptionModel culLine : lessonInfoModel.hdCaptionModels) {
                culLine.recordStartTime = -1;
            }
            captionAdapter.notifyDataSetChanged();
            topLayout.setVisibility(View.GONE);

            NotifyManager.notifyObservers(BooleanObserver9.class, true);
            if (hideFragmentPage) {
                isRecording = false;
                GyLog.d("hideRecognizeSpeechPage() release recognize fragment");
                FragmentTransaction trans = getChildFragmentManager().beginTransaction();
                trans.remove(recognizeFragment);
                trans.commitAllowingStateLoss();
            }
        }
    }

    /**
     * showLessonList comes back from the "extra0" key written in onSaveInstanceState, and is true
     * on a fresh start.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            showLessonList = savedInstanceState.getBoolean("extra0");
        } else {
            showLessonList = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_speakpart, null);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onViewCreated, so a recreated view registers again
        // without a duplicate subscriber.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Logs hb_ac8 with the cached scene, the lesson and in = "1" when speaking is unlocked.
     * Progress is saved before lessonInfoModel is cleared, since saveLessonProgress2 does nothing
     * once it is null; then the player is released and isActive is cleared.
     */
    @Override
    public void onDestroy() {
        if(lessonInfoModel != null){
            Map<String, String> map = new HashMap<String, String>();
            map.put("id",String.valueOf(LessonCacheManager.getInstance().getCurScene().sceneId));
            map.put("sid",lessonInfoModel.lessonId);
            String in = "0";
            if(((WatchTvActivity) getActivity()).isSpeakUnlocked()){
                in = "1";
            }
            map.put("in", in);
            Analytics.getInstance().logEvent("hb_ac8", map);
        }
        
        saveLessonProgress2();
        lessonInfoModel = null;

        if (videoView != null) {
            videoView.release();
            videoView = null;
        }
        if (recognizeFragment != null) {
            recognizeFragment = null;
        }
        isActive = false;

        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    /**
     * Each SpeakNoticeEvent disables the activity buttons; the sentence notice window opens only
     * while isSentenceNoticeShown is false.
     */
    @Subscribe
    public void onEvent(SpeakNoticeEvent speakStepNoticeEvent) {
        ((WatchTvActivity) getActivity()).setButtonsEnabled(false);
        if (!isSentenceNoticeShown) {
            SpeakSentenceNoticeWindow.showWindow(getActivity(), new StartLessonClickListener2(this));
        }
    }

    /**
     * Shows the top menu and the replay button only when the video was playing, and stops any
     * recording playback or auto listening.
     */
    @Override
    public void onPause() {
        super.onPause();
        videoView.showBufferWaiting(true, false);
        pauseVideo(videoView.isPlaying(), videoView.isPlaying());
        stopAutoListen();
    }

    /**
     * On the first speak step notice while play is not unlocked, the activity is marked as speak
     * passed, its arrows are updated and the step dialog is shown, with guide audio in novice
     * guide mode.
     */
    @Override
    public void onResume() {
        super.onResume();
        videoView.showBufferWaiting(true, false);
        isFirstShowNotice = LessonCacheManager.getInstance().isFirstShowSpeakStepNoticeDialog();
        if (isFirstShowNotice && !((WatchTvActivity) getActivity()).isPlayUnlocked()) {
            if (getActivity() instanceof WatchTvActivity) {
                ((WatchTvActivity) getActivity()).setSpeakPass(true);
                ((WatchTvActivity) getActivity()).updateArrows();
            }
            DialogFactory.showStepOnlyNotice(getActivity(), 3, false, 3,
                    new SpeakStepNoticeDismissListener(this));
            if (NoviceGuideManager.getInstance().isNoviceGuide()) {
                GyMediaPlayManager.getInstance().playMedia(getActivity(),
                        R.raw.novice_guide_notice17, false);
            }
        }

    }

    /**
     * Saved under the same "extra0" key that onCreate reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("extra0", showLessonList);
        super.onSaveInstanceState(outState);
    }

    /**
     * Required by the listener interface and does nothing; the end of the lesson is handled in
     * onVideoProgress through endTimeV2.
     */
    @Override
    public void onVideoComplete() {
    }

    /**
     * Required by the listener interface; errors are not handled here.
     */
    @Override
    public void onVideoError(MediaPlayer mp, int what, int extra) {
    }

    /**
     * Required by the listener interface and does nothing.
     */
    @Override
    public void onVideoPause() {
    }

    /**
     * Needs a loaded lesson. Playback pauses at the lesson's endTimeV2. A non-speaking line counts
     * as done from 100 ms before its end: with endTime 5000, progress 4901 marks it. A speaking
     * line pauses once its end is reached and seeks to endTime - 1, for example 11999 for 12000,
     * so the frame stays inside the line.
     */
    @Override
    public void onVideoProgress(int current) {
        currentVideoPosition = current;
        if (currentVideoPosition >= lessonInfoModel.endTimeV2){
            pauseVideo(true,true);
        }

        if (currentCaptionModel != null && !currentCaptionModel.isSpeakLine()
                && current > currentCaptionModel.endTime - 100) {
            currentCaptionModel.endFlag = true;
        }
        if (currentCaptionModel != null) {
            GyLog.e("123456", "culLine.endTime ------- " + currentCaptionModel.endTime);
        }
        if (currentCaptionModel != null && currentCaptionModel.isSpeakLine() && current >= currentCaptionModel.endTime) {
            pauseVideo(true, true);
            GyLog.e("123456", "--------------stop video!");
            videoView.seekTo(currentCaptionModel.endTime - 1);
        } else {
            // When progress enters another caption while the current one is a speaking line,
            // playback stops at that line's end so it cannot be skipped; otherwise the new caption
            // becomes current and the gallery scrolls to it.
            HDCaptionModel newLine = findCaptionAt(current);
            if (currentCaptionModel != newLine) {
                if (currentCaptionModel != null && currentCaptionModel.isSpeakLine()) {
                    pauseVideo(true, true);
                    videoView.seekTo(currentCaptionModel.endTime - 1);
                } else {
                    currentCaptionModel = newLine;
                    scrollToCurrentCaption();
                }
            }
        }
    }

    /**
     * Injection must come first because everything after it uses the bound views. The views and
     * listeners are set up before the cached scene and lesson are read, then either the list opens
     * or the lesson load task starts.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Injector.inject(this, view);


        EventBus.getDefault().register(this);

        if (NoviceGuideManager.getInstance().isNoviceGuide() && getActivity() instanceof WatchTvActivity) {
            WatchTvActivity activity = (WatchTvActivity) getActivity();
            activity.setButtonsEnabled(false);
            if (!activity.isActivityFinished() && !isWordNoticeShown) {
                SpeakWordNoticeWindow.showWindow(activity, new ScenePlayClickListener(this));
            }
        }

        initViews();
        refreshEmptyState();

        sceneInfoResponse = LessonCacheManager.getInstance().getSceneInfoResponse();
        sceneInfoModel = LessonCacheManager.getInstance().getCurScene();
        lessonInfoModel = LessonCacheManager.getInstance().getCurLessonDetail();
        // With no cached lesson and showLessonList false, only the cover is shown.
        if (lessonInfoModel == null && showLessonList) {
            showLessonListPage(true);
        } else if (lessonInfoModel != null) {
            startRecognizeTask();
        }
        enterTime = SystemClock.uptimeMillis();

        // These observers are unregistered automatically by the base class helper.
        addAutoUnregisterObserver(recognizeListener);
        addAutoUnregisterObserver(sentenceListener);
        addAutoUnregisterObserver(lessonListener);
    }

    /**
     * Posted 200 ms after a recognizer page opens.
     */
    Runnable hideRecognizeRunnable = new CaptionListRefreshRunnable(this);

    /**
     * The only load task in flight; startRecognizeTask cancels it before replacing it.
     */
    private LessonLoadTask recognizeTask;
    /**
     * Set in showRecognizePage, removed by hideRecognizePage(true) and cleared in onDestroy.
     */
    RecognizeBaseFragment recognizeFragment = null;
    private BooleanObserver6 recognizeListener = new SpeakPartResultListener(this);
    private BooleanObserver8 sentenceListener = new WatchTvResultListener(this);
    private BooleanObserver7 lessonListener = new SpeakResultListener(this);
    /**
     * While false, onEvent opens the sentence notice window.
     */
    boolean isSentenceNoticeShown = false;
    /**
     * Set to false in onDestroy.
     */
    public boolean isActive = false;
    /**
     * True while SpeakAudioThread plays the learner's recording; stopAutoListen clears it.
     */
    boolean isTapeAnimating = false;

    /**
     * While false, a pause that shows the replay button in novice guide mode schedules the record
     * notice.
     */
    boolean isWordNoticeDone = false;
    /**
     * This flag and isWordShowing decide, together with isClickRecord, whether onRecognizeResult
     * shows the word notice.
     */
    boolean isWordHinted = false;
    boolean isWordShowing = false;

    /**
     * Starts true and goes false for good after the first weak word.
     */
    private boolean isFirstScoreGood = true;

    /**
     * Makes the listen record notice a once per instance event.
     */
    private boolean isListenNoticeShown = false;
    /**
     * True from a successful showRecognizePage until hideRecognizePage(true); onCaptionSelected,
     * updateReplayIcon and onRecognizeActivityResult2 all branch on it.
     */
    boolean isRecording = false;

}
