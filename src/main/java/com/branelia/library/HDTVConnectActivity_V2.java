/*
 * Runs a phone screen for practising one subtitle sentence with a linked TV. Intent extras give
 * the TV, class, scene and lesson ids, the subtitle and a grammar URL; initData turns these into a
 * fresh HDCaptionModel and sets up the views. Each step is reported to the TV through phoneCallTv
 * with the TV id, a numeric action and a JSON body, and callback objects given this activity
 * handle the replies. Recording runs in a RecognizeBaseFragment that writes to a path built from
 * the scene, the lesson and captionModel.index. A result scores and colours the caption, plays the
 * recording and marks it for upload, and the boolean flags hold the state these steps share.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.branelia.AppConfig;
import com.branelia.BraneliaApp;
import com.branelia.activity.RecognizeSpeechActivity;
import com.branelia.event.AutoUnregisterObserver;
import com.branelia.fragment.RecognizeBaseFragment;
import com.branelia.util.ViewUtils;
import com.branelia.util.FileUtils;
import com.branelia.util.ScaleUtils;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.SpeechScoreUtils;
import com.branelia.manager.GrammarCacheManager;
import com.branelia.manager.SoundEffectManager;
import com.branelia.network.model.HDCaptionModel;
import com.branelia.network.model.HDCaptionModel.WordScore;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.upload.UploadTVAudioTask;
import com.branelia.upload.UploadTaskManager;
import com.branelia.widget.DialogAsyncTv;
import com.branelia.widget.DialogImageInfo;
import com.branelia.widget.HDCaptionTextView;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * 电视连接的点读界面
 */
public class HDTVConnectActivity_V2 extends RecognizeSpeechActivity {

    /**----------------------------------------------变量---------------------------------------------**/

    @ResId(R.id.tvconnect_star1)
    private ImageView star1;
    @ResId(R.id.tvconnect_star2)
    private ImageView star2;
    @ResId(R.id.tvconnect_star3)
    private ImageView star3;
    @ResId(R.id.tvconnect_star4)
    private ImageView star4;
    @ResId(R.id.tvconnect_star5)
    private ImageView star5;
    @ResId(R.id.tvconnect_caption)
    private HDCaptionTextView caption;
    @ResId(R.id.tvconnect_mic_wav)
    private ImageView micWave;
    @ResId(R.id.tvconnect_mic)
    private ImageView micButton;
    @ResId(R.id.tvconnect_mic_animation)
    private ImageView micAnimation;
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

    /**
     * Read from intent extras in initData; a missing extra reads as 0.
     */
    private long tvId;
    private long classId;
    private long sceneId;

    private String lessonId;
    private String subtitle;
    private String gramUrl;

    /**
     * Replaced on every initData call: its index names the recording file, and its speakLevel sets
     * the star count.
     */
    HDCaptionModel captionModel;

    /**
     * Holds star1 to star5 in display order; initViews clears it before refilling, so repeated
     * initialisation never grows it past five.
     */
    private ArrayList<ImageView> starViews = new ArrayList<ImageView>();
    private boolean recognized = false;
    /**
     * True from a successful showRecognizeFragment until hideRecognizeFragment; refreshButtons
     * shows the mic wave only while it is set.
     */
    boolean recognizing = false;
    /**
     * Set when a recognition result arrives and cleared at the start of uploadRecording.
     */
    boolean uploadPending = false;

    /**
     * Registered in onCreate through addAutoUnregisterObserver.
     */
    private AutoUnregisterObserver observer = new TvCallObserver(this);
    /**
     * While this is true, sendPhoneCall drops further calls; it is set before the request is
     * enqueued.
     */
    boolean phoneCallSent = false;
    /**
     * Set when playback of the recording starts; stopPlaying only clears it.
     */
    boolean playing = false;

    DialogImageInfo imageInfoDialog;
    private LoadCaptionTask loadTask;
    private DialogAsyncTv asyncTvDialog;
    /**
     * Stays null until showRecognizeFragment creates one.
     */
    RecognizeBaseFragment recognizeFragment = null;
    /**----------------------------------------------函数---------------------------------------------**/

    //----------------公共函数---------------------

    public static void start2(Context context, long tvId, long classId, long sceneId,
                              String lessonId, String subtitle, String gramUrl) {
        // Uses createIntent, so both entry points write the same extra keys.
        Intent intent = createIntent(context, tvId, classId, sceneId, lessonId, subtitle, gramUrl);
        ViewUtils.startActivityWithAnimation(context, intent, LayoutOrientation.HORIZONTAL);
    }

    public static Intent createIntent(Context context, long tvId, long classId, long sceneId,
                                      String lessonId, String subtitle, String gramUrl) {
        Intent it = new Intent(context, HDTVConnectActivity_V2.class);
        // The keys extra0 to extra5 must match the ones initData reads; renaming only one side
        // makes that value fall back to 0 or null.
        it.putExtra("extra0", tvId);
        it.putExtra("extra1", classId);
        it.putExtra("extra2", sceneId);
        it.putExtra("extra3", lessonId);
        it.putExtra("extra4", subtitle);
        it.putExtra("extra5", gramUrl);
        return it;
    }

    //----------------窗口相关---------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_connect);
        // Injector fills the @ResId view fields, so it must run before initData, which uses those
        // views.
        Injector.inject(this);
        initData();
        addAutoUnregisterObserver(observer);
        // The enter notice is sent once per creation; onNewIntent reloads the data but does not
        // send it again.
        notifyTvEnter();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // initData reads getIntent(), so without setIntent the old extras would be parsed again.
        setIntent(intent);
        initData();
        // Closes any async TV dialog left from the previous sentence; toggleAsyncDialog(false)
        // does nothing when none is open.
        toggleAsyncDialog(false);
    }

    /**
     * 解析intent数据，初始化界面
     */
    private void initData() {
        // Missing string extras come back as null, and a null or empty gramUrl later disables the
        // practice buttons.
        tvId = getIntent().getLongExtra("extra0", 0);
        classId = getIntent().getLongExtra("extra1", 0);
        sceneId = getIntent().getLongExtra("extra2", 0);
        lessonId = getIntent().getStringExtra("extra3");
        subtitle = getIntent().getStringExtra("extra4");
        gramUrl = getIntent().getStringExtra("extra5");

        captionModel = new HDCaptionModel();
        captionModel.setContent(subtitle);
        captionModel.gramUrl = gramUrl;
        captionModel.grammarId = GrammarCacheManager.getInstance().getGrammarFileName(captionModel.gramUrl);
        // Casting the uptime to int gives each initialisation a new index and so a new recording
        // path; for example, 123456789 ms gives index 123456789. Past Integer.MAX_VALUE the cast
        // keeps only the low 32 bits, so the index can go negative.
        captionModel.index = (int) SystemClock.uptimeMillis();

        // initViews fills starViews and attaches the listeners before refreshButtons reads them,
        // and the caption loader starts last.
        initViews();
        refreshButtons();
        startLoadTask();
        // A dialog left from the previous sentence is closed when new data arrives.
        if (imageInfoDialog != null && imageInfoDialog.isShowing()) {
            imageInfoDialog.dismiss();
        }
    }

    private void initViews() {
        // Cleared first because initData runs again on every new intent.
        starViews.clear();
        starViews.add(star1);
        starViews.add(star2);
        starViews.add(star3);
        starViews.add(star4);
        starViews.add(star5);

        // Without a grammar URL, the previous, next, listen, replay and mic buttons are disabled
        // and drawn at half opacity.
        boolean hasGramUrl = captionModel != null && !TextUtils.isEmpty(captionModel.gramUrl);
        preButton.setEnabled(hasGramUrl);
        nextButton.setEnabled(hasGramUrl);
        listenButton.setEnabled(hasGramUrl);
        replayButton.setEnabled(hasGramUrl);
        micButton.setEnabled(hasGramUrl);
        preButton.setAlpha(hasGramUrl ? 1.0f : 0.5f);
        nextButton.setAlpha(hasGramUrl ? 1.0f : 0.5f);
        listenButton.setAlpha(hasGramUrl ? 1.0f : 0.5f);
        replayButton.setAlpha(hasGramUrl ? 1.0f : 0.5f);
        micButton.setAlpha(hasGramUrl ? 1.0f : 0.5f);

        initCaptionStyle();
        // Passes the screen width less the px_450 dimension along with the subtitle.
        caption.setCaptionContent(subtitle, subtitle, AppConfig.screenWidth-(int)getResources().getDimension(R.dimen.px_450), false);
        micButton.setOnClickListener(new MicClickListener(this));
        nextButton.setOnClickListener(new NextClickListener(this));
        preButton.setOnClickListener(new PreClickListener(this));
        replayButton.setOnClickListener(new ReplayClickListener(this));
        // Listen is disabled here even when a grammar URL exists; refreshButtons re-enables it
        // only if a recording file is found.
        listenButton.setEnabled(false);
        listenButton.setOnClickListener(new ListenClickListener(this));
        closeButton.setOnClickListener(new CloseClickListener(this));
        // All five stars start out empty.
        updateStars(0);
    }

    private void initCaptionStyle() {
        float captionSize = getResources().getDimension(R.dimen.text_size_25);
        int captionColor = getResources().getColor(R.color.white);
        // The word and line gaps are scaled by ScaleUtils.getMaxScale, while the text size is used
        // exactly as the resource gives it.
        float wordGap = getResources().getDimension(R.dimen.px_15) * ScaleUtils.getMaxScale();
        float lineGap = getResources().getDimension(R.dimen.px_4) * ScaleUtils.getMaxScale();
        caption.setCaptionSize(captionSize);
        caption.setCaptionColor(captionColor);
        caption.setCaptionWordGap(wordGap);
        caption.setCaptionLineGap(lineGap);
        // 0xFFFFFFFF is opaque white in ARGB.
        caption.setFocusUnderLineColor(0xFFFFFFFF);
        caption.setCaptionTextClicker(new CaptionTextClicker(this));
    }

    //----------------界面元素---------------------



    private void updateStars(int stars) {
        // Fills the first stars entries and empties the rest: 3 gives three filled and two empty,
        // 0 or less gives all empty, and 5 or more gives all filled.
        for (int i = 0; i < starViews.size(); i++) {
            starViews.get(i).setImageResource(i < stars ? R.drawable.tvconnect_star_valid : R.drawable.tvconnect_star_empty);
        }
    }

    private void refreshButtons() {
        // The stars follow the model's speakLevel, so they change whenever captionModel is rebuilt
        // or rescored.
        updateStars(captionModel.speakLevel);
        if (recognizing) {
            micButton.setImageResource(R.drawable.tvconnect_mic);
            micWave.setVisibility(View.VISIBLE);
            // The drawable must be an AnimationDrawable or the cast throws; the null check covers
            // an image that has no drawable.
            AnimationDrawable waveAnim = (AnimationDrawable) micWave.getDrawable();
            if (waveAnim != null) {
                waveAnim.start();
            }
            micAnimation.setVisibility(View.GONE);
        } else {
            micButton.setImageResource(R.drawable.tvconnect_mic);
            micWave.setVisibility(View.INVISIBLE);
        }
        micAnimation.setVisibility(View.VISIBLE);
        AnimationDrawable micAnim = (AnimationDrawable) micAnimation.getDrawable();
        if (micAnim != null) {
            micAnim.start();
        }

        // 是否能回放
        boolean canListen = FileUtils.fileExists(AppConfig.getRecordAudioPath(sceneId, lessonId, captionModel.index));
        if (canListen) {
            listenButton.setEnabled(true);
            listenButton.setAlpha(1.0f);
        } else {
            listenButton.setEnabled(false);
            listenButton.setAlpha(0.5f);
        }
    }

    private void notifyTvEnter() {
        JSONObject contentObj = new JSONObject();
        // A JSON error is only printed; the request still goes out with whatever keys were added.
        try {
            contentObj.put("sceneid", sceneId);
            contentObj.put("lessonid", lessonId);
            contentObj.put("subtitle", subtitle);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The TV id is sent as a string together with action 1000 and the scene, lesson and
        // subtitle body; EnterCallback handles the reply.
        RetrofitClient
                .getTvApis()
                .phoneCallTv("" + tvId,
                        1000,
                        contentObj.toString())
                .enqueue(new EnterCallback(this));
    }

    final void notifyTvReplay() {
        JSONObject contentObj = new JSONObject();
        try {
            contentObj.put("sceneid", sceneId);
            contentObj.put("lessonid", lessonId);
            contentObj.put("subtitle", subtitle);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Unlike the enter and back notices, replay shows a loading state before the request.
        showLoading(true);
        RetrofitClient
                .getTvApis()
                .phoneCallTv("" + tvId,
                        1005,
                        contentObj.toString())
                .enqueue(new ReplayCallback(this));
    }

    final void notifyTvBack() {
        JSONObject contentObj = new JSONObject();
        try {
            contentObj.put("sceneid", sceneId);
            contentObj.put("lessonid", lessonId);
            // Here the subtitle is stored under the key content rather than subtitle.
            contentObj.put("content", subtitle);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        RetrofitClient
                .getTvApis()
                .phoneCallTv("" + tvId,
                        1002,
                        contentObj.toString())
                .enqueue(new BackCallback(this));
    }

    final void uploadRecording() {
        // Cleared before the checks, so the pending flag drops even when there is nothing to
        // upload.
        uploadPending = false;
        // A null or empty score list uploads nothing.
        if (captionModel.wordScores == null ||
                captionModel.wordScores.size() == 0) {
            return;
        }
        // Builds word:levelOrdinal:score entries joined by |. For example, hello at level ordinal
        // 2 with score 85 and world at ordinal 1 with score 60 give hello:2:85|world:1:60.
        StringBuffer wordScoreStr = new StringBuffer();
        for (HDCaptionModel.WordScore wordScore : captionModel.wordScores) {
            if (wordScoreStr.length() > 0) {
                wordScoreStr.append("|");
            }
            wordScoreStr.append(wordScore.word).append(":");
            wordScoreStr.append(wordScore.level.ordinal()).append(":");
            wordScoreStr.append(wordScore.score);
        }

        // The average word score is passed as a string, alongside the speak level and the joined
        // word scores.
        UploadTVAudioTask task = new UploadTVAudioTask(tvId, classId, sceneId, lessonId, captionModel.getContent(),
                captionModel.index, "" + captionModel.speakAverWordScore,
                captionModel.speakLevel, wordScoreStr.toString());
        // The task is queued with UploadTaskManager rather than run here.
        UploadTaskManager.getInstance().addTask(task);
    }

    final void playRecording() {
        // Works as a toggle: a call made while playing only stops playback.
        if (playing) {
            stopPlaying();
        } else {
            String audioPath = AppConfig.getRecordAudioPath(sceneId, lessonId, captionModel.index);
            File file = new File(audioPath);
            // Playback starts only if this sentence's recording exists; otherwise playing stays
            // false.
            if (file.exists()) {
                playing = true;
                new PlayRecordingThread(this, audioPath).start();
            }
        }
    }

    final void stopPlaying() {
        // Only the flag is cleared; nothing here stops the PlayRecordingThread directly.
        playing = false;
    }

    private void sendPhoneCall(int action, String content) {
        // A second call made before the flag is cleared is dropped, not queued.
        if (!phoneCallSent) {
            phoneCallSent = true;
            showLoading(true);
            RetrofitClient
                    .getTvApis()
                    .phoneCallTv("" + tvId, action, content)
                    .enqueue(new PhoneCallCallback(this));
        }
    }

    private void showImageDialog2(boolean exitOrFinish) {
        GyLog.e("Gexin", "showImageDialog() complete="+exitOrFinish);
        if (imageInfoDialog == null) {
            GyLog.e("Gexin", "showImageDialog() 222222222");
            DialogImageCallback callback = new DialogImageCallback(this, exitOrFinish);
            imageInfoDialog = new DialogImageInfo(this, null, exitOrFinish?R.drawable.tvconnect_complete:R.drawable.tvconnect_uncomplete, -1, callback);
            imageInfoDialog.showAtLocation(getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);
        }
    }

    //----------------异步任务相关---------------------

    private void startLoadTask() {
        // Any earlier loader is cancelled first, so a new intent does not leave two loaders
        // running.
        cancelTask(loadTask);
        showLoading(true);
        loadTask = new LoadCaptionTask(this);
        loadTask.execute();
    }

    private void toggleAsyncDialog(boolean enable) {
        if (enable) {
            asyncTvDialog = new DialogAsyncTv(this);
            asyncTvDialog.show();
        } else {
            // Disabling dismisses the dialog and clears the field, so repeated disables do nothing
            // further.
            if (asyncTvDialog != null) {
                asyncTvDialog.dismiss();
                asyncTvDialog = null;
            }
        }
    }

    private void reportResult(boolean recognized) {
        toggleAsyncDialog(true);
        int action = recognized ? 1003 : 1004;
        JSONObject contentObj = new JSONObject();
        try {
            contentObj.put("sceneid", sceneId);
            contentObj.put("lessonid", lessonId);
            contentObj.put("subtitle", subtitle);
            if (captionModel.wordScores.size() > 0) {
                contentObj.put("score", captionModel.speakAverWordScore);
                contentObj.put("level", captionModel.speakLevel);
                contentObj.put("wordscore", captionModel.wordScores);
            }
        } catch (Exception ex) {
        }
        sendPhoneCall(action, contentObj.toString());
    }

    private void reportExit(boolean undo) {
        int action = undo ? 1007 : 1006;
        JSONObject contentObj = new JSONObject();
        try {
            contentObj.put("sceneid", sceneId);
            contentObj.put("lessonid", lessonId);
        } catch (Exception ex) {
        }
        showLoading(true);
        RetrofitClient
                .getTvApis()
                .phoneCallTv("" + tvId, action, contentObj.toString())
                .enqueue(new PhoneCallResultCallback(this, undo));
    }

    @Override
    public void onRecognizeEnd(int requestCode, Intent data) {
        // If recognition is still marked active, the fragment is stopped and removed before the
        // base class handles the end.
        if (recognizing) {
            hideRecognizeFragment(true);
        }
        super.onRecognizeEnd(requestCode, data);
    }

    @Override
    protected void onRecognizeResult(Map<String, String> data) {
        GyLog.d("onRecognizeResult:");
        // The items entry becomes the result string, which is parsed into per-word scores.
        String resultStr = data.get("items").toString();
        ArrayList<WordScore> wordScores = SpeechScoreUtils.parseRecognizeResult(resultStr);
        if (captionModel != null) {
            // Stores the trimmed result with spaces turned into |, so good morning becomes
            // good|morning.
            captionModel.resultStr = resultStr.trim().replace(" ", "|");
            // Scores are written into captionModel before the caption colours words and the stars
            // refresh from speakLevel.
            SpeechScoreUtils.applyWordScores(captionModel, wordScores);
            if (caption != null) {
                caption.setMultiColor(wordScores);
            }
            recognized = true;
            SoundEffectManager.getInstance().playSound(1002);
            // playRecording toggles, so if playback is already running this call stops it instead.
            playRecording();    // 播放录音
            refreshButtons();
            // Marks the scores as waiting for uploadRecording.
            uploadPending = true;     // 等待上传成绩
            GyLog.d("HDTVConnectActivity_V2", "单句录音成功，并上传成绩");
            JSONObject contentObj = new JSONObject();
            try {
                contentObj.put("sceneid", sceneId);
                contentObj.put("lessonid", lessonId);
                contentObj.put("subtitle", subtitle);
                if (captionModel.wordScores.size() > 0) {
                    contentObj.put("score", captionModel.speakAverWordScore);
                    contentObj.put("level", captionModel.speakLevel);
                    contentObj.put("wordscore", captionModel.wordScores);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // The scores go to the TV with action 1008 through sendPhoneCall, so they are dropped
            // if a phone call is still marked as sent.
            sendPhoneCall(1008, contentObj.toString());
        }
    }

    public void hideRecognizeFragment(boolean finishRecord) {
        GyLog.d("hideRecognizeSpeechPage:");
        // recognizing is cleared before refreshButtons runs, so the mic wave hides.
        recognizing = false;
        if (recognizeFragment != null) {
            recognizeFragment.stopRecognize();
        }
        // With finishRecord false, the fragment only stops recognising and stays attached.
        if (finishRecord) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(recognizeFragment);
            // commitAllowingStateLoss lets the removal go through even after the activity state
            // was saved.
            fragmentTransaction.commitAllowingStateLoss();
        }
        refreshButtons();
    }

    public void showRecognizeFragment(String tip) {
        // The recorder writes to the same per-index path that refreshButtons and playRecording
        // check.
        setRecordFilePath(AppConfig.getRecordAudioPath(sceneId, lessonId, captionModel.index));
        GyLog.d("showRecognizeSpeechPage:" + tip);
        Bundle args = createRecognizeArgs(tip);
        // When createRecognizeArgs returns null, nothing is shown and recognizing stays false.
        if (args != null) {
            recognizeFragment = new RecognizeBaseFragment();
            recognizeFragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_layout, recognizeFragment).commitAllowingStateLoss();
            // ShowFragmentRunnable2 runs 300 ms after the fragment is placed in fragment_layout.
            BraneliaApp.getHandler().postDelayed(new ShowFragmentRunnable2(this), 300);
            recognizing = true;
            refreshButtons();
        }
    }


    //----------------生命周期---------------------

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The TV is told about the back press after the base handling has run.
        super.onBackPressed();
        notifyTvBack();
    }

    @Override
    protected void onDestroy() {
        // The loader is cancelled and the image dialog dismissed before the base class tears the
        // activity down.
        cancelTask(loadTask);
        if (imageInfoDialog != null && imageInfoDialog.isShowing()) {
            imageInfoDialog.dismiss();
        }
        super.onDestroy();
    }

}
