/*
 * Runs one speaking exercise on a phone paired with a TV room. The intent carries a room, course,
 * scene and lesson, a subtitle line and a grammar URL, and the screen shows that line with star,
 * mic and navigation controls. initData builds an HDCaptionModel from the extras, wires the views,
 * refreshes the mic state and starts a TvInitTask; it runs again on every new intent, so each of
 * those steps must bear repetition. copyGrammarResource swaps in a RecognizeBaseFragment that
 * records to a path keyed by scene, lesson and the model's index, and onResultReceived scores the
 * line, replays it and posts the score through phoneCallTv_v6. The listener, callback and task
 * classes are handed this activity and share its package-private flags and fields.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.branelia.AppEnvironment;
import com.branelia.BraneliaApp;
import com.branelia.activity.RecognizeSpeechActivity;
import com.branelia.event.ResponseObserver;
import com.branelia.fragment.RecognizeBaseFragment;
import com.branelia.manager.GrammarCacheManager;
import com.branelia.manager.SoundEffectManager;
import com.branelia.network.model.HDCaptionModel;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.upload.UploadTVAudioTask;
import com.branelia.upload.UploadTaskManager;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.ScaleUtils;
import com.branelia.util.FileUtils;
import com.branelia.util.SpeechScoreUtils;
import com.branelia.util.ViewUtils;
import com.branelia.widget.DialogAsyncTv;
import com.branelia.widget.DialogImageInfo;
import com.branelia.widget.HDCaptionTextView;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class HDTVConnectActivity extends RecognizeSpeechActivity {

    /**
     * Builds the intent with createIntent and opens it through ViewUtils with the horizontal
     * layout orientation.
     */
    public static void launch(Context context, long roomId, long courseId, long sceneId, String lessonId, String subtitle, String grammarUrl) {
        ViewUtils.startActivityWithAnimation(context, createIntent(context, roomId, courseId, sceneId, lessonId, subtitle, grammarUrl), LayoutOrientation.HORIZONTAL);
    }

    /**
     * Keys extra0 to extra5 must match the reads in initData. A missing long extra later reads as
     * 0, and a missing string extra reads as null.
     */
    public static Intent createIntent(Context context, long roomId, long courseId, long sceneId, String lessonId, String subtitle, String grammarUrl) {
        Intent intent = new Intent(context, HDTVConnectActivity.class);
        intent.putExtra("extra0", roomId);
        intent.putExtra("extra1", courseId);
        intent.putExtra("extra2", sceneId);
        intent.putExtra("extra3", lessonId);
        intent.putExtra("extra4", subtitle);
        intent.putExtra("extra5", grammarUrl);
        return intent;
    }

    @ResId(R.id.tvconnect_star1)
    private ImageView starView1;
    @ResId(R.id.tvconnect_star2)
    private ImageView starView2;
    @ResId(R.id.tvconnect_star3)
    private ImageView starView3;
    @ResId(R.id.tvconnect_star4)
    private ImageView starView4;
    @ResId(R.id.tvconnect_star5)
    private ImageView starView5;

    @ResId(R.id.tvconnect_caption)
    private HDCaptionTextView captionView;

    @ResId(R.id.tvconnect_mic_wav)
    private ImageView micWaveView;
    @ResId(R.id.tvconnect_mic)
    private ImageView micView;
    @ResId(R.id.tvconnect_mic_animation)
    private ImageView micAnimationView;

    @ResId(R.id.btn_next)
    private View nextButton;
    @ResId(R.id.btn_pre)
    private View preButton;
    @ResId(R.id.btn_replay)
    private View replayButton;
    @ResId(R.id.btn_listen)
    private View listenButton;
    @ResId(R.id.btn_close)
    private View closeButton;

    private long roomId;
    private long courseId;
    long sceneId;
    String lessonId;
    String subtitle;

    private String grammarUrl;
    HDCaptionModel captionModel;
    private TvInitTask loadScoreTask;
    /**
     * Filled in initViews in star order, so index 0 is the first star; updateStars relies on that
     * order.
     */
    private ArrayList<ImageView> starViews = new ArrayList<ImageView>();
    private boolean hasResult = false;
    private DialogAsyncTv loadingDialog;
    private DialogImageInfo resultDialog;

    /**
     * recognizing is true while the recognizer fragment is attached. resultReady is set after a
     * result is scored and cleared by uploadRecording.
     */
    boolean recognizing = false;
    boolean resultReady = false;

    /**
     * Lights the first score stars and empties the rest. For score 3, indexes 0 to 2 get the valid
     * image and 3 and 4 the empty one; a score of 5 or more fills all five, and 0 or less empties
     * all.
     */
    private void updateStars(int score) {
        for (int i = 0; i < starViews.size(); i++) {
            starViews.get(i).setImageResource((i < score) ? R.drawable.tvconnect_star_valid : R.drawable.tvconnect_star_empty);
        }
    }

    /**
     * Shows the loading state before the request is queued; TvSaveLoadingCallback receives the
     * reply.
     */
    private void postTvAction(int actionType, String actionContent) {
        showLoading(true);
        RetrofitClient.getOtherApis().phoneCallTv_v6(this.roomId, actionType, actionContent).enqueue(new TvSaveLoadingCallback(this));
    }

    /**
     * The pass flag picks the complete or uncomplete image and is also handed to the click
     * listener, which can then act on the outcome.
     */
    void showResultDialog(boolean pass) {
        resultDialog = new DialogImageInfo(this, null, pass ? R.drawable.tvconnect_complete : R.drawable.tvconnect_uncomplete, -1,
                new TvWordToggleClickListener(this, pass));
        resultDialog.showAtLocation(getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Hiding clears the reference so a later hide does nothing. Showing always creates a new
     * dialog.
     */
    private void showLoadingDialog(boolean show) {
        if (show) {
            loadingDialog = new DialogAsyncTv(this);
            loadingDialog.show();
        } else {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        }
    }

    /**
     * Order matters here. The model must exist before initViews checks its grammar URL and before
     * updateMicState reads its level and index, and Injector.inject must already have bound the
     * views.
     */
    private void  initData() {
        roomId = getIntent().getLongExtra("extra0", 0);
        courseId = getIntent().getLongExtra("extra1", 0);
        sceneId = getIntent().getLongExtra("extra2", 0);
        lessonId = getIntent().getStringExtra("extra3");
        subtitle = getIntent().getStringExtra("extra4");
        grammarUrl = getIntent().getStringExtra("extra5");

        captionModel = new HDCaptionModel();
        captionModel.setContent(subtitle);
        captionModel.gramUrl = grammarUrl;
        // The grammar id is derived from the URL by GrammarCacheManager, so the model names the
        // same grammar file that the cache uses.
        captionModel.grammarId = GrammarCacheManager.getInstance().getGrammarFileName(captionModel.gramUrl);
        // A fresh index on each load gives the recording a new file path, so an older recording no
        // longer enables the listen button. The cast keeps only the low 32 bits of the uptime, so
        // the index can wrap and turn negative.
        captionModel.index = (int) SystemClock.uptimeMillis();

        initViews();
        updateMicState();
        startLoadScoreTask();

        // A result dialog left from the previous line is closed when the activity is reloaded by a
        // new intent.
        if (resultDialog != null && resultDialog.isShowing()) {
            resultDialog.dismiss();
        }
    }

    /**
     * Sends action 1003 when passed and 1004 otherwise. Score fields are added only when the model
     * holds word scores, so an unscored line posts just scene, lesson and subtitle.
     */
    void submitResult(boolean pass) {
        showLoadingDialog(true);

        int actionType = pass ? 1003 : 1004;

        JSONObject json = new JSONObject();
        try {
            json.put("sceneid", this.sceneId);
            json.put("lessonid", this.lessonId);
            json.put("subtitle", this.subtitle);

            if (captionModel.wordScores.size() > 0) {
                json.put("score", captionModel.speakAverWordScore);
                json.put("level", captionModel.speakLevel);
                json.put("wordscore", captionModel.wordScores);
            }
        } catch (Exception e) {
        }

        postTvAction(actionType, json.toString());
    }

    private void initViews() {
        // Cleared first because initData can run more than once; without it, a second load would
        // grow the list to ten stars.
        starViews.clear();
        starViews.add(starView1);
        starViews.add(starView2);
        starViews.add(starView3);
        starViews.add(starView4);
        starViews.add(starView5);

        boolean dataReady = (captionModel != null && !TextUtils.isEmpty(captionModel.gramUrl));
        // disabled holds the opposite of "data ready", so each setEnabled(!disabled) below enables
        // the controls only when a grammar URL is present. Without one they stay disabled at half
        // opacity.
        boolean disabled = !dataReady;
        preButton.setEnabled(!disabled);
        nextButton.setEnabled(!disabled);
        listenButton.setEnabled(!disabled);
        replayButton.setEnabled(!disabled);
        micView.setEnabled(!disabled);

        preButton.setAlpha((!disabled) ? 1.0f : 0.5f);
        nextButton.setAlpha((!disabled) ? 1.0f : 0.5f);
        listenButton.setAlpha((!disabled) ? 1.0f : 0.5f);
        replayButton.setAlpha((!disabled) ? 1.0f : 0.5f);
        micView.setAlpha((!disabled) ? 1.0f : 0.5f);

        initCaptionStyle();
        // The caption's height limit is the screen height minus the px_450 dimension.
        captionView.setCaptionContent(subtitle, subtitle, AppEnvironment.screenHeight - (int) this.getResources().getDimension(R.dimen.px_450), false);

        micView.setOnClickListener(new TvStartClickListener(this));
        nextButton.setOnClickListener(new TvRefreshAllClickListener(this));
        preButton.setOnClickListener(new TvRefreshClickListener(this));
        replayButton.setOnClickListener(new TvRecheckClickListener(this));
        // Starts disabled whatever dataReady says; updateMicState, called next in initData,
        // enables it only once a recording file exists.
        listenButton.setEnabled(false);
        listenButton.setOnClickListener(new TvLeftClickListener(this));
        closeButton.setOnClickListener(new TvExitClickListener(this));

        updateStars(0);
    }

    /**
     * Sends 1007 at the start of a replay and 1006 otherwise, carrying only scene and lesson ids.
     */
    void postReplayState(boolean isStart) {
        int actionType = isStart ? 1007 : 1006;

        JSONObject json = new JSONObject();
        try {
            json.put("sceneid", this.sceneId);
            json.put("lessonid", this.lessonId);
        } catch (Exception e) {
        }

        showLoading(true);
        RetrofitClient.getOtherApis().phoneCallTv_v6(this.roomId, actionType, json.toString()).enqueue(new TvUpdateLoadingCallback(this));
    }

    private void initCaptionStyle() {
        final float captionSize = getResources().getDimension(R.dimen.text_size_25);
        final int captionColor = getResources().getColor(R.color.white);
        // Word and line gaps are scaled by ScaleUtils.getMaxScale, while the text size is used as
        // the raw dimension.
        final float captionWordGap = getResources().getDimension(R.dimen.px_15) * ScaleUtils.getMaxScale();
        final float captionLineGap = getResources().getDimension(R.dimen.px_4) * ScaleUtils.getMaxScale();

        captionView.setCaptionSize(captionSize);
        captionView.setCaptionColor(captionColor);
        captionView.setCaptionWordGap(captionWordGap);
        captionView.setCaptionLineGap(captionLineGap);
        captionView.setFocusUnderLineColor(Color.WHITE);

        captionView.setCaptionTextClicker(new TvCaptionClickListener(this));
    }

    /**
     * Called after each change of recognizing or score, so the stars follow
     * captionModel.speakLevel, for example level 4 gives four stars.
     */
    private void updateMicState() {
        updateStars(captionModel.speakLevel);
        if (recognizing) {
            micView.setImageResource(R.drawable.tvconnect_mic);
            micWaveView.setVisibility(View.VISIBLE);
            AnimationDrawable anim = (AnimationDrawable)micWaveView.getDrawable();
            if (anim != null) anim.start();
            micAnimationView.setVisibility(View.GONE);
        } else {
            micView.setImageResource(R.drawable.tvconnect_mic);
            micWaveView.setVisibility(View.INVISIBLE);
        }

        micAnimationView.setVisibility(View.VISIBLE);
        AnimationDrawable anim2 = (AnimationDrawable)micAnimationView.getDrawable();
        if (anim2 != null) anim2.start();

        // The listen button depends only on whether the indexed recording file is present and
        // non-empty, not on the recognizing flag.
        boolean enabled = FileUtils.isNonEmptyFile(AppEnvironment.getVoicePcmPathIndexed(sceneId, lessonId, captionModel.index));
        if (enabled) {
            listenButton.setEnabled(true);
            listenButton.setAlpha(1.0F);
        } else {
            listenButton.setEnabled(false);
            listenButton.setAlpha(0.5F);
        }
    }

    /**
     * Sends action 1000 with no loading indicator, since TvEmptyCallback is used; onCreate calls
     * it once after setup.
     */
    private void reportStart() {
        JSONObject json = new JSONObject();
        try {
            json.put("sceneid", this.sceneId);
            json.put("lessonid", this.lessonId);
            json.put("subtitle", this.subtitle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RetrofitClient.getOtherApis().phoneCallTv_v6(this.roomId, 1000, json.toString()).enqueue(new TvEmptyCallback(this));
    }

    final void reportEnd() {
        JSONObject json = new JSONObject();
        try {
            json.put("sceneid", this.sceneId);
            json.put("lessonid", this.lessonId);
            json.put("subtitle", this.subtitle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unlike reportStart, this shows the loading state and waits on TvLoadingCallback.
        showLoading(true);
        RetrofitClient.getOtherApis().phoneCallTv_v6(this.roomId, 1005, json.toString()).enqueue(new TvLoadingCallback(this));
    }

    final void reportExit() {
        JSONObject json = new JSONObject();
        try {
            json.put("sceneid", this.sceneId);
            json.put("lessonid", this.lessonId);
            // This report sends the subtitle under "content", where the other reports use
            // "subtitle".
            json.put("content", this.subtitle);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RetrofitClient.getOtherApis().phoneCallTv_v6(this.roomId, 1002, json.toString()).enqueue(new TvEmptyResultCallback(this));
    }

    /**
     * Clears resultReady first. Each word becomes word:levelOrdinal:score, joined by "|", so two
     * words give "hello:2:85|world:1:60". With no word scores nothing is queued.
     */
    final void uploadRecording() {
        resultReady = false;
        if (captionModel.wordScores != null && captionModel.wordScores.size() != 0) {
            StringBuffer wordscores = new StringBuffer();
            Iterator present = captionModel.wordScores.iterator();

            while (present.hasNext()) {
                HDCaptionModel.WordScore currentSyncModel = (HDCaptionModel.WordScore) present.next();
                if (wordscores.length() > 0) {
                    wordscores.append("|");
                }
                wordscores.append(currentSyncModel.word).append(":").append(currentSyncModel.level.ordinal()).append(":").append(currentSyncModel.score);
            }

            UploadTVAudioTask task = new UploadTVAudioTask(this.roomId, this.courseId, this.sceneId, this.lessonId,
                    captionModel.getContent(), captionModel.index, "" + captionModel.speakAverWordScore, captionModel.speakLevel, wordscores.toString());
            UploadTaskManager.getInstance().addTask(task);
        }
    }

    boolean playing = false;
    /**
     * Toggles on the playing flag. Playback starts only if the indexed recording exists, handing
     * its path to a GrammarDownloadThread; otherwise playing stays false.
     */
    final void togglePlayback() {
        if (playing) {
            stopPlayback2();
        } else {
            String audioPath = AppEnvironment.getVoicePcmPathIndexed(sceneId, lessonId, captionModel.index);
            if (new File(audioPath).exists()) {
                playing = true;
                new GrammarDownloadThread(this, audioPath).start();

            }
        }
    }

    /**
     * Only clears the flag; any running thread is expected to check it.
     */
    final void stopPlayback2() {
        playing = false;
    }

    /**
     * Cancels any earlier task so only one load runs, including when a new intent reloads the
     * screen.
     */
    private void startLoadScoreTask() {
        cancelTask(loadScoreTask);
        showLoading(true);
        loadScoreTask = new TvInitTask(this);
        loadScoreTask.execute();
    }

    @Override
    public void onRecognizeActivityResult(final int requestCode, final Intent data) {
        // Removes the recognizer fragment before the base class handles the result.
        if (recognizing) {
            hideRecognizeSpeechPage(true);
        }

        super.onRecognizeActivityResult(requestCode, data);
    }

    @Override
    protected void onResultReceived(Map<String, String> resultMap) {
        GyLog.d("onRecognizeResult:");
        // Spaces in the raw result become "|" for the model, so "a b c" is stored as "a|b|c"; the
        // untouched string is what gets parsed into scores.
        String resultStr = resultMap.get("items").toString();
        ArrayList<HDCaptionModel.WordScore> scores = SpeechScoreUtils.parseRecognizeResult(resultStr);

        if (captionModel != null) {
            captionModel.resultStr = resultStr.trim().replace(" ", "|");
            SpeechScoreUtils.applyWordScores(captionModel, scores);

            if (captionView != null) {
                captionView.setMultiColor(scores);
            }

            hasResult = true;
            SoundEffectManager.getInstance().playSound(1002);
            // Replays the new recording right after scoring; updateMicState then redraws the stars
            // from the new level and enables listening.
            togglePlayback();
            updateMicState();

            resultReady = true;
            GyLog.d("HDTVConnectActivity", "单句录音成功，并上传成绩");
            JSONObject json = new JSONObject();
            try {
                json.put("sceneid", this.sceneId);
                json.put("lessonid", this.lessonId);
                json.put("subtitle", this.subtitle);

                if (captionModel.wordScores.size() > 0) {
                    json.put("score", captionModel.speakAverWordScore);
                    json.put("level", captionModel.speakLevel);
                    json.put("wordscore", captionModel.wordScores);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The same score fields as submitResult, sent as action 1008 for a single line.
            postTvAction(1008, json.toString());
        }
    }

    RecognizeBaseFragment recognizeFragment = null;
    /**
     * Always stops recording and clears recognizing. The fragment is removed only when pause is
     * true.
     */
    public void hideRecognizeSpeechPage(boolean pause) {
        GyLog.d("hideRecognizeSpeechPage:");
        recognizing = false;
        if (recognizeFragment != null) {
            recognizeFragment.stopRecord();
        }

        if (pause) {
            FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
            ft.remove(recognizeFragment);
            ft.commitAllowingStateLoss();
        }
        updateMicState();
    }

    public void copyGrammarResource(String src) {
        // The recorder writes to the same indexed path that the listen button and togglePlayback
        // read.
        setLocalRecordFile(AppEnvironment.getVoicePcmPathIndexed(sceneId, lessonId, captionModel.index));

        GyLog.d("showRecognizeSpeechPage:" + src);

        Bundle intentData = getRecognizeBundleForGrammar(src);
        // With no bundle for the grammar, no fragment is shown and recognizing stays false.
        // Otherwise TvPendingCheckRunnable runs 300 ms after the swap.
        if (intentData != null) {
            recognizeFragment = new RecognizeBaseFragment();
            recognizeFragment.setArguments(intentData);
            this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_layout, recognizeFragment).commitAllowingStateLoss();
            BraneliaApp.getHandler().postDelayed(new TvPendingCheckRunnable(this), 300L);
            recognizing = true;
            updateMicState();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit is reported after the base back handling has run.
        reportExit();
    }

    private ResponseObserver activityObserver = new TvMessageListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_connect);
        // Injection must come before initData, since initData reads every injected view.
        Injector.inject(this);

        initData();
        // Registers the observer through the base class's auto-unregister list.
        addAutoUnregisterObserver(activityObserver);
        reportStart();
    }

    @Override
    protected void onDestroy() {
        cancelTask(loadScoreTask);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before initData so the new intent's extras are read rather than the
        // launch intent's.
        setIntent(intent);
        initData();
        showLoadingDialog(false);
    }

}
