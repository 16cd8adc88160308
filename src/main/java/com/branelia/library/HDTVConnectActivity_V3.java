/*
 * Runs a phone-side speaking exercise driven by a TV session. The TV id, scene id, sentence and
 * grammar URL arrive as intent extras and go into one HDCaptionModel. That model is the shared
 * state that the caption, stars, mic and listen button are all redrawn from. On create it reports
 * code 1000 to the TV and starts a score-loading task. Showing the recognize page places a
 * RecognizeBaseFragment, and its result flows into onRecognizeResult, which scores the words,
 * colours the caption, plays the recording and uploads it. Code 1010 submits scores and code 1099
 * is sent on back-press.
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
import android.view.View;
import android.widget.ImageView;

import com.branelia.AppConfig;
import com.branelia.BraneliaApp;
import com.branelia.activity.RecognizeSpeechActivity;
import com.branelia.fragment.RecognizeBaseFragment;
import com.branelia.manager.GrammarCacheManager;
import com.branelia.manager.SoundEffectManager;
import com.branelia.network.model.HDCaptionModel;
import com.branelia.network.model.HDCaptionModel.WordScore;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.event.AutoUnregisterObserver;
import com.branelia.util.ViewUtils;
import com.branelia.util.FileUtils;
import com.branelia.util.ScaleUtils;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.SpeechScoreUtils;
import com.branelia.widget.DialogAsyncTv;
import com.branelia.widget.HDCaptionTextView;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class HDTVConnectActivity_V3 extends RecognizeSpeechActivity {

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
    private ImageView mic;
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
     * These four values are read from extras "extra0" to "extra3" (the keys createIntent writes)
     * in initData, and are re-read on each onNewIntent; the two ids fall back to 0 when the extra
     * is absent.
     */
    private long tvId;// tv id
    private long sceneId;// 场景ID
    private String content; // 评测内容
    private String grammarUrl;// 语法文件地址

    /**
     * Filled in initViews in the order star1 to star5, so list index i is the (i+1)-th star that
     * updateStars lights.
     */
    private ArrayList<ImageView> stars = new ArrayList<ImageView>();

    /**
     * Non-null only between setLoadingVisible(true) and setLoadingVisible(false).
     */
    private DialogAsyncTv progressDialog;
    private boolean resultReady = false; // 语音是否已经评测过

    /**
     * Rebuilt on every initData call; it holds the grammar info, the recording index and the score
     * fields that submitScore and uploadRecording send.
     */
    HDCaptionModel captionModel;

    boolean recognizePageShown = false; // 语音评测页面是否存在

    /**
     * Set true in onRecognizeResult just before uploadRecording, which clears it again on entry.
     */
    boolean resultPending = false;

    RecognizeBaseFragment recognizeFragment = null;

    /**
     * Cancelled before a new load starts and again in onDestroy.
     */
    private LoadScoresTask loadTask;

    /**
     * Registered in onCreate through addAutoUnregisterObserver.
     */
    private AutoUnregisterObserver lifecycleObserver = new HdTvLifecycleObserver(this);

    /**
     * Lights the first self stars and empties the rest: with self = 3, indexes 0 to 2 are valid
     * and 3 to 4 are empty; 0 or less empties all, and 5 or more fills all.
     */
    private void updateStars(int self) {
        for (int i = 0; i < stars.size(); i++) {
            ImageView v = stars.get(i);
            v.setImageResource(i < self ? R.drawable.tvconnect_star_valid : R.drawable.tvconnect_star_empty);
        }
    }

    /**
     * Shows loading, then sends the code and JSON extra for this TV, passing tvId as a string; the
     * reply goes to UploadCallback.
     */
    private void postTvCall(int retcode, String extra) {
        showLoading(true);
        RetrofitClient.getTvApis().phoneCallTv(tvId + "", retcode, extra).enqueue(new UploadCallback(this));
    }

    /**
     * Builds the intent with createIntent and opens it with a horizontal transition.
     */
    public static void start3(Context context, long tvId, long sceneId, String content, String grammarUrl) {
        Intent intent = createIntent(context, tvId, sceneId, content, grammarUrl);
        ViewUtils.startActivityWithAnimation(context, intent, LayoutOrientation.HORIZONTAL);
    }

    /**
     * The extra keys here must stay in step with the reads in initData.
     */
    public static Intent createIntent(Context context, long tvId, long sceneId, String content, String grammarUrl) {
        Intent intent = new Intent(context, HDTVConnectActivity_V3.class);
        intent.putExtra("extra0", tvId);
        intent.putExtra("extra1", sceneId);
        intent.putExtra("extra2", content);
        intent.putExtra("extra3", grammarUrl);
        return intent;
    }

    /**
     * Hiding with no dialog open does nothing; hiding dismisses the dialog and drops the
     * reference.
     */
    private void setLoadingVisible(boolean visible) {
        if (visible) {
            progressDialog = new DialogAsyncTv(this);
            progressDialog.show();
        } else if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Builds captionModel before initViews and refreshUi, because both read it (gramUrl to enable
     * controls, speakLevel for stars).
     */
    private void initData() {
        tvId = getIntent().getLongExtra("extra0", 0);
        sceneId = getIntent().getLongExtra("extra1", 0);
        content = getIntent().getStringExtra("extra2");
        grammarUrl = getIntent().getStringExtra("extra3");

        captionModel = new HDCaptionModel();
        captionModel.setContent(content);
        captionModel.gramUrl = grammarUrl;
        // grammarId is the cached grammar file name derived from the grammar URL.
        captionModel.grammarId = GrammarCacheManager.getInstance().getGrammarFileName(captionModel.gramUrl);
        // Gives each initData call a new index; getRecordPath folds it into the recording file
        // name.
        captionModel.index = (int) SystemClock.uptimeMillis();
        initViews();
        refreshUi();
        loadWordScores();
    }

    private void initViews() {
        // init stars
        stars.clear();
        stars.add(star1);
        stars.add(star2);
        stars.add(star3);
        stars.add(star4);
        stars.add(star5);

        // Controls are enabled only when a grammar URL is present; disabled ones are also dimmed
        // to half alpha.
        boolean enable = captionModel != null && (!TextUtils.isEmpty(captionModel.gramUrl)) ? true : false;
        preButton.setEnabled(enable);
        nextButton.setEnabled(enable);
        listenButton.setEnabled(enable);
        replayButton.setEnabled(enable);
        mic.setEnabled(enable);
        preButton.setAlpha(enable ? 1.0f : 0.5f);
        nextButton.setAlpha(enable ? 1.0f : 0.5f);
        listenButton.setAlpha(enable ? 1.0f : 0.5f);
        replayButton.setAlpha(enable ? 1.0f : 0.5f);
        mic.setAlpha(enable ? 1.0f : 0.5f);

        initCaption();

        // The caption is laid out within the screen width minus the px_450 dimension.
        caption.setCaptionContent(content, content, AppConfig.screenWidth - (int) getResources().getDimension(R.dimen.px_450), false);

        mic.setOnClickListener(new MicClickListener2(this));

        // Next, previous and replay stay hidden whatever enable is; only their enabled state and
        // alpha follow the grammar check.
        nextButton.setVisibility(View.GONE);
        nextButton.setOnClickListener(new NextClickListener2(this));

        preButton.setVisibility(View.GONE);

        replayButton.setVisibility(View.GONE);

        // Disabled here; refreshUi, which runs right after in initData, turns it back on when a
        // recording file already exists.
        listenButton.setEnabled(false);
        listenButton.setOnClickListener(new ListenClickListener2(this));

        closeButton.setOnClickListener(new CloseClickListener2(this));

        // Clears all stars; refreshUi then applies captionModel.speakLevel.
        updateStars(0);
    }

    /**
     * setup caption settings
     */
    private void initCaption() {
        float captionSize = getResources().getDimension(R.dimen.text_size_25); // 设置字号
        int captionColor = getResources().getColor(R.color.white); // 设置字体颜色
        // Both gaps are scaled by the largest screen scale factor, while font size and colour come
        // straight from resources.
        float captionWordGap = getResources().getDimension(R.dimen.px_15) * ScaleUtils.getMaxScale(); // 设置字间隙
        float captionLineGap = getResources().getDimension(R.dimen.px_4) * ScaleUtils.getMaxScale(); // 设置行间隙

        caption.setCaptionSize(captionSize);
        caption.setCaptionColor(captionColor);
        caption.setCaptionWordGap(captionWordGap);
        caption.setCaptionLineGap(captionLineGap);
        caption.setFocusUnderLineColor(Color.WHITE); // 下划线
        caption.setCaptionTextClicker(new CaptionClickListener(this));
    }

    /**
     * refresh the views based on captionModel
     */
    private void refreshUi() {
        // Everything here derives from captionModel, recognizePageShown and whether a recording
        // file exists, so it is safe to call after any state change.
        updateStars(captionModel.speakLevel);

        // While the recognize page is up, the wave image is shown and its frame animation started;
        // otherwise the wave is hidden but keeps its space.
        if (recognizePageShown) {
            mic.setImageResource(R.drawable.tvconnect_mic);
            micWave.setVisibility(View.VISIBLE);
            AnimationDrawable anim = (AnimationDrawable) micWave.getDrawable();
            if (anim != null) {
                anim.start();
            }
            micAnimation.setVisibility(View.GONE);
        } else {
            mic.setImageResource(R.drawable.tvconnect_mic);
            micWave.setVisibility(View.INVISIBLE);
        }
        // Runs after either branch, so micAnimation ends visible and animating in both cases.
        micAnimation.setVisibility(View.VISIBLE);
        AnimationDrawable anim = (AnimationDrawable) micAnimation.getDrawable();
        if (anim != null) {
            anim.start();
        }

        // The listen button is usable only when a file exists at the current recording path, which
        // changes with captionModel.index.
        boolean fileExsit = FileUtils.fileExists(getRecordPath());
        if (fileExsit) {
            listenButton.setEnabled(true);
            listenButton.setAlpha(1.0f);
        } else {
            listenButton.setEnabled(false);
            listenButton.setAlpha(0.5f);
        }
    }

    /**
     * call tv 1000
     */
    private void reportStart() {
        // Sent once from onCreate with only the scene id; StartCallback receives the reply.
        JSONObject extra = new JSONObject();
        try {
            extra.put("sceneid", sceneId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RetrofitClient.getTvApis().phoneCallTv(tvId + "", 1000, extra.toString()).enqueue(new StartCallback(this));
    }

    /**
     * Shows the dialog and, through postTvCall, the loading indicator as well.
     */
    final void submitScore() {
        setLoadingVisible(true);
        JSONObject extra = new JSONObject();
        try {
            extra.put("sceneid", sceneId);
            // Score, level and per-word scores are added only when some word scores exist;
            // otherwise only the scene id goes out. Any JSON exception is swallowed, so extra may
            // hold fewer keys.
            if (captionModel.wordScores.size() > 0) {
                extra.put("score", captionModel.speakAverWordScore);
                extra.put("level", captionModel.speakLevel);
                extra.put("wordscore", captionModel.wordScores);
            }
        } catch (Exception e) {
        }
        postTvCall(1010, extra.toString());
    }

    /**
     * Sends code 1099 with the scene id; it is called from onBackPressed after the superclass
     * handles the back press.
     */
    final void reportExit() {
        JSONObject extra = new JSONObject();
        try {
            extra.put("sceneid", sceneId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RetrofitClient.getTvApis().phoneCallTv(tvId + "", 1099, extra.toString()).enqueue(new ExitCallback(this));
    }

    /**
     * Clears resultPending, then returns without uploading when there are no word scores.
     */
    final void uploadRecording(String filePath) {
        resultPending = false;
        if (captionModel.wordScores == null || captionModel.wordScores.size() == 0) {
            return;
        }

        // The file at filePath is sent as multipart part "voice" under its own file name.
        File f = new File(filePath);
        okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/otcet-stream"), f);
        okhttp3.MultipartBody.Part mediaBody = okhttp3.MultipartBody.Part.createFormData("voice", f.getName(), body);

        // Ids, sentence, level and average score are all passed as strings alongside the audio
        // part.
        RetrofitClient.getTvApis().phoneCallTvRecordWordResult(tvId + "", sceneId + "", content, captionModel.speakLevel + "", captionModel.speakAverWordScore + "", mediaBody)
                .enqueue(new RecordUploadCallback(this));
    }

    /**
     * 播放最新录音
     */
    boolean playing = false;

    /**
     * Acts as a toggle: a second call while playing only clears the flag. If no recording file
     * exists, nothing starts and playing stays false.
     */
    final void togglePlayback() {
        if (playing) {
            stopPlayback();
            return;
        }

        String file = getRecordPath();
        if (new File(file).exists()) {
            playing = true;
            PlayRecordThread thread = new PlayRecordThread(this, file);
            thread.start();
        }
    }

    final void stopPlayback() {
        playing = false;
    }

    /**
     * The path depends on sceneId, "word_" plus the sentence, and captionModel.index, so it needs
     * initData to have run first.
     */
    final String getRecordPath() {
        return AppConfig.buildRecordPath(sceneId, "word_" + content, captionModel.index);
    }

    /**
     * Cancels any running load before starting another, so at most one LoadScoresTask is tracked
     * at a time.
     */
    private void loadWordScores() {
        cancelTask(loadTask);
        showLoading(true);
        loadTask = new LoadScoresTask(this);
        loadTask.execute();
    }

    /**
     * Hides the recognize page and removes its fragment before the superclass handles the
     * recording result.
     */
    @Override
    public void onRecordResult(int start, Intent data) {
        if (recognizePageShown) {
            hideRecognizePage(true);
        }
        super.onRecordResult(start, data);
    }

    /**
     * The same items string is used twice. It is parsed into word scores, and separately stored on
     * the model trimmed with spaces turned into bars: " hello world " becomes "hello|world".
     */
    @Override
    protected void onRecognizeResult(Map<String, String> result) {
        GyLog.d("onRecognizeResult:");
        String items = result.get("items").toString();
        ArrayList<WordScore> scores = SpeechScoreUtils.parseRecognizeResult(items);
        if (captionModel != null) {
            items = items.trim();
            items = items.replace(" ", "|");
            captionModel.resultStr = items;
            SpeechScoreUtils.applyWordScores(captionModel, scores);
            if (caption != null) {
                caption.setMultiColor(scores);
            }
            // Order matters: scores are applied, playback is toggled and refreshUi redraws stars
            // and the listen button, and only then is the recording uploaded from getRecordPath.
            resultReady = true;
            SoundEffectManager.getInstance().playSound(1002);
            togglePlayback();
            refreshUi();
            resultPending = true;
            GyLog.d("HDTVConnectActivity_V3", "\u5355\u53e5\u5f55\u97f3\u6210\u529f\uff0c\u5e76\u4e0a\u4f20\u6210\u7ee9");
            uploadRecording(getRecordPath());
        }
    }

    /**
     * Clears the flag and stops recognition. The fragment is removed only when destoryFragment is
     * true, and refreshUi then puts the mic back in its idle look.
     */
    public void hideRecognizePage(boolean destoryFragment) {
        GyLog.d("hideRecognizeSpeechPage:");
        recognizePageShown = false;
        if (recognizeFragment != null) {
            recognizeFragment.stopRecognize();
        }
        if (destoryFragment) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(recognizeFragment);
            transaction.commitAllowingStateLoss();
        }
        refreshUi();
    }

    /**
     * The recording path is set first, so the recognizer writes to the same path that refreshUi
     * and togglePlayback check.
     */
    public void showRecognizePage(String sceneTask) {
        setRecordPath(getRecordPath());
        GyLog.d("showRecognizeSpeechPage:" + sceneTask);

        Bundle bundle = getRecognizeBundle(sceneTask);
        // With no bundle for this task, no fragment is placed and recognizePageShown stays
        // unchanged.
        if (bundle != null) {
            recognizeFragment = new RecognizeBaseFragment();
            recognizeFragment.setArguments(bundle);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_layout, recognizeFragment);
            transaction.commitAllowingStateLoss();
            // ShowPageRunnable is posted on the main handler 300 ms after the commit; the flag and
            // UI are updated right away.
            BraneliaApp.getMainHandler().postDelayed(new ShowPageRunnable(this), 300);
            recognizePageShown = true;
            refreshUi();
        }
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
        super.onActivityResult(arg0, arg1, arg2);
    }

    /**
     * The exit report is sent after the superclass handles back.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        reportExit();
    }

    /**
     * Injector.inject must come after setContentView and before initData, since initViews uses the
     * injected views. The start report is sent last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_connect);
        Injector.inject(this);

        initData();
        addAutoUnregisterObserver(lifecycleObserver);
        reportStart();
    }

    /**
     * Cancels the score task before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        cancelTask(loadTask);
        super.onDestroy();
    }

    /**
     * setIntent lets initData read the new extras; any open loading dialog is then dismissed.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initData();
        setLoadingVisible(false);
    }
}
