/*
 * Drives the result screen shown after a speaking lesson. onCreate reads the scene response,
 * current scene and current lesson from LessonCacheManager. showResult then fixes the lesson's
 * score, shows any coin reward, starts the MP4 merge task and sends the score and growth requests,
 * all of which reuse finalScore from calculateScore. The score is drawn as one image per digit
 * followed by a 分 label. Clicks toggle playback, animate the video container between its windowed
 * size and the screen, or request the synthetic video, while noviceGuide, noticeShown and
 * fullScreen decide when the one-time guide window appears.
 */
package com.branelia.library;

import android.app.AlertDialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branelia.analytics.Analytics;
import com.branelia.download.Mp4MergeTask;
import com.branelia.event.BooleanObserver10;
import com.branelia.event.BooleanObserver20;
import com.branelia.event.BooleanObserver4;
import com.branelia.event.BooleanObserver9;
import com.branelia.event.NotifyManager;
import com.branelia.fragment.SpeakPartFragment;
import com.branelia.fragment.WinMedalFragment;
import com.branelia.manager.GyMediaPlayManager;
import com.branelia.manager.LessonCacheManager;
import com.branelia.manager.NoviceGuideManager;
import com.branelia.network.model.HDCaptionModel;
import com.branelia.network.model.HDLessonInfoModel;
import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.network.response.HDSceneInfoResponse;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.upload.UploadScoreTask;
import com.branelia.util.AnimUtils;
import com.branelia.util.DateUtils;
import com.branelia.util.DialogFactory;
import com.branelia.util.SpeechScoreUtils;
import com.branelia.util.StringUtils;
import com.branelia.widget.SpeakFinishNextNoticeWindow;
import com.branelia.widget.StrokeTextView;
import com.belbebex.guaeng.R;
import com.belbebex.sdk.widget.QmVideoPlayerView;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.AppEnvironmentUtils;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

public class SpeakFinishActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * These four fields are written to the instance-state bundle under extra3 to extra6 and read
     * back only on recreation. On a fresh start they keep their defaults, so videoPath stays null.
     */
    boolean restored = false;
    String videoPath;
    String sceneTitle;
    long elapsedTime;
    String sourceTag;

    boolean noviceGuide = false; // 新手引导
    boolean noticeShown = false; // 指导提示框已经显示
    boolean scoreSubmitted = false; // 已开始合成视频
    boolean fullScreen = false; // 视频是否全屏了
    /**
     * Flipped on every togglePlay call, whatever the player actually did. togglePlay picks the
     * icon from the old value, so the first call shows the stop icon.
     */
    boolean paused = false;

    /**
     * Windowed size of the video container, recorded only while not full screen; switchFullScreen
     * animates from and back to these values.
     */
    private int videoWidth;
    private int videoHeight;

    /**
     * Read once in onCreate; its lesson list is updated by showResult and summed by
     * checkDifficultyUpgrade.
     */
    private HDSceneInfoResponse sceneInfoResponse;
    HDSceneInfoModel sceneInfo;
    HDLessonInfoModel lessonInfo;

    /**
     * Set by calculateScore to the adjusted score with one decimal. submitScore, addGrowCount and
     * requestSyntheticVideo all send this value, so they must run after calculateScore.
     */
    private float finalScore;

    @BindView(R.id.frame_img)
    ImageView frameImg;
    @BindView(R.id.qm_video_player_view)
    QmVideoPlayerView videoPlayerView;
    @BindView(R.id.speakfinish_bottommenus)
    LinearLayout operatLayout;
    @BindView(R.id.guabianim)
    ImageView mGuabiAnimation; // 瓜币获取动画
    @BindView(R.id.add_guabi_num_txt)
    TextView addGuabiNum; // 获取的瓜币数量
    @BindView(R.id.speakfinish_score_layout)
    LinearLayout scoreLayout; // 分数容器
    @BindView(R.id.speakfinish_playvideo)
    ImageView playBtn; // 暂停与播放
    @BindView(R.id.speakfinish_seekbar_progress)
    SeekBar mSeekbarProgress; // 进度条
    @BindView(R.id.speakfinish_videotime)
    TextView mVideoTime; // 视频播放时长
    @BindView(R.id.get_guabi_layout)
    LinearLayout getGuabiLayout; // 获取瓜币容器
    @BindView(R.id.speak_finish_share_next)
    ImageView nextBtn; // 下一步
    @BindView(R.id.speakfinish_fullscreen)
    ImageView fullScreenBtn; // 全屏
    @BindView(R.id.video_play_layout)
    RelativeLayout videoPlayLayout; // 视频容器

    private Mp4MergeTask saveLessonTask;

    /**
     * Needs both sceneInfo and lessonInfo. If either is missing, it shows a toast and returns
     * before the click listeners are attached, so the three buttons stay inert.
     */
    private void showResult() {
        if (sceneInfo == null || lessonInfo == null) {
            showToast("获取信息失败");
            return;
        }

        // 填充课程数据
        ImageProxy.displayRoundImage(frameImg, lessonInfo.coverPath, getResources().getDimension(R.dimen.px_5));
        // Read before calculateScore, which raises lessonInfo.score to the new score when that is
        // higher. Read afterwards, the comparison below could never see an improvement.
        float oldScore = lessonInfo.score;
        int addMoneyCount = lessonInfo.addMoneyCount;
        float newScore = calculateScore();
        GyLog.d("SpeakFinishActivity", "newScore ----------------" + newScore + ", oldScore === " + oldScore);
        // A new best of at least 8 shows the animation and addMoneyCount plus the response's
        // addMoney, so 2 and 3 show 5. Otherwise a positive addMoneyCount alone is shown; with
        // neither, the layout is hidden.
        if (newScore > oldScore && newScore >= 8) { //最佳成绩>=8才有瓜币
            getGuabiLayout.setVisibility(View.VISIBLE);
            addGuabiNum.setText(String.valueOf(addMoneyCount + sceneInfoResponse.addMoney));
            mGuabiAnimation.setVisibility(View.VISIBLE);
            AnimationDrawable frameAnimation = (AnimationDrawable) mGuabiAnimation.getDrawable();
            if (frameAnimation != null) {
                frameAnimation.start();
            }

            // HideGuabiAnimationTask runs on the activity handler 1500 ms after the animation
            // starts.
            getHandler().postDelayed(new HideGuabiAnimationTask(this), 1500);

        } else if (addMoneyCount > 0) {
            getGuabiLayout.setVisibility(View.VISIBLE);
            addGuabiNum.setText(String.valueOf(addMoneyCount));
        } else {
            getGuabiLayout.setVisibility(View.GONE);
        }

        mergeVideo(); // 合成MP4视频

        submitScore(); // 提交成绩

        addGrowCount(); // 添加成长值

        lessonInfo.studyCompleted = true;
        NotifyManager.notifyObservers(BooleanObserver10.class, true);
        NotifyManager.notifyObservers(BooleanObserver4.class, true);
        // Copies the possibly raised best score into the matching lessonId entry of the scene's
        // lesson list, so sums over that list, as in checkDifficultyUpgrade, include this attempt.
        for (HDLessonInfoModel l : sceneInfoResponse.hdLessonInfoModels) {
            if (l.lessonId.equals(lessonInfo.lessonId)) {
                l.score = lessonInfo.score;
            }
        }
        // The score is shown times ten with the fraction dropped: 9.5 becomes "95" and 10.0
        // becomes "100".
        showScore((int) (newScore * 10) + "");


        playBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        fullScreenBtn.setOnClickListener(this);

    }

    // 分数转换
    private float calculateScore() {
        // Recomputes the speaking score from the captions, then formats the adjusted score to one
        // decimal and parses it back. lessonInfo.score is replaced only when the new value is
        // higher.
        SpeechScoreUtils.updateLessonSpeakScore(lessonInfo, lessonInfo.hdCaptionModels);
        finalScore = SpeechScoreUtils.getAdjustedSpeakScore(lessonInfo);
        String temp = SpeechScoreUtils.formatFloat(finalScore, 1);
        finalScore = Float.parseFloat(temp);
        if (finalScore > lessonInfo.score) {
            lessonInfo.score = finalScore;
        }
        // Progress is saved before lessonInfo.reset(), and the lesson detail is cached after it.
        SpeakPartFragment.saveSceneProgress(sceneInfoResponse, sceneInfo, lessonInfo);
        lessonInfo.reset();
        LessonCacheManager.getInstance().saveLessonDetail(sceneInfo.sceneId, lessonInfo);
        return finalScore;
    }

    private void showScore(String score){
        scoreLayout.removeAllViews();
        int height = (int) getResources().getDimension(R.dimen.px_100);
        int width = (int) getResources().getDimension(R.dimen.px_90);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        char[] numbers = score.toCharArray();
        ImageView imageView;
        // Adds one ImageView per character, all sharing the same centered layout params. A
        // non-digit, such as a minus sign, gets the transparent image but still takes a slot.
        for (int i = 0; i < numbers.length; i++) {
            imageView = new ImageView(this);
            switch (numbers[i]) {
                case '0':
                    imageView.setImageResource(R.drawable.speakfinish_score_0);
                    break;
                case '1':
                    imageView.setImageResource(R.drawable.speakfinish_score_1);
                    break;
                case '2':
                    imageView.setImageResource(R.drawable.speakfinish_score_2);
                    break;
                case '3':
                    imageView.setImageResource(R.drawable.speakfinish_score_3);
                    break;
                case '4':
                    imageView.setImageResource(R.drawable.speakfinish_score_4);
                    break;
                case '5':
                    imageView.setImageResource(R.drawable.speakfinish_score_5);
                    break;
                case '6':
                    imageView.setImageResource(R.drawable.speakfinish_score_6);
                    break;
                case '7':
                    imageView.setImageResource(R.drawable.speakfinish_score_7);
                    break;
                case '8':
                    imageView.setImageResource(R.drawable.speakfinish_score_8);
                    break;
                case '9':
                    imageView.setImageResource(R.drawable.speakfinish_score_9);
                    break;
                default:
                    imageView.setImageResource(R.drawable.transparent);
                    break;
            }
            layoutParams.gravity = Gravity.CENTER;
            scoreLayout.addView(imageView, layoutParams);
        }

        // The trailing 分 label uses wrap-content size, bottom gravity and a bottom margin, so it
        // sits along the lower edge of the digits.
        height = LinearLayout.LayoutParams.WRAP_CONTENT;
        width = LinearLayout.LayoutParams.WRAP_CONTENT;
        layoutParams = new LinearLayout.LayoutParams(width, height);
        StrokeTextView textView = new StrokeTextView(this);
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setStrokeColor(getResources().getColor(R.color.gray));
        textView.setTextSize(getResources().getDimension(R.dimen.px_25));
        textView.setText("分");
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.px_20);
        scoreLayout.addView(textView, layoutParams);
    }

    // 合成MP4视频
    private void mergeVideo() {
        scoreSubmitted = true;
        // The compact current date goes to the merge task with the scene id and lesson, and
        // Mp4ProductionListener receives the task's results.
        String toDay = DateUtils.getNowCompact();
        saveLessonTask = new Mp4MergeTask(sceneInfo.sceneId, lessonInfo, toDay, new Mp4ProductionListener(this));
        saveLessonTask.execute();
    }

    /**
     * Does nothing when videoPath is null or empty. Otherwise it sets rounded corners, the source
     * and a VideoPlayerListener bound to this activity.
     */
    final void initVideoPlayer() {
        if (!TextUtils.isEmpty(videoPath)) {
            videoPlayerView.setRoundCorner(true);
            videoPlayerView.setDataSource(videoPath);
            videoPlayerView.setVideoPlayerListener(new VideoPlayerListener(this));
        }
    }

    /**
     * Triggered by the next button. It shows loading and sends the scene id, lesson id and
     * finalScore, and ShareVideoCallback handles the reply.
     */
    final void requestSyntheticVideo() {
        showLoading(true);
        RetrofitClient.getStoryApis().syntheticVideo(sceneInfo.sceneId, lessonInfo.lessonId, finalScore).enqueue(new ShareVideoCallback(this));
    }

    private void submitScore() {
        // Builds content|score pairs for each non-null speak line, joined by underscores. Lines A
        // and B with scores sA and sB give "A|sA_B|sB"; no speak lines give an empty string.
        StringBuffer sbSentenceScore = new StringBuffer();
        for (HDCaptionModel model : lessonInfo.hdCaptionModels) {
            if (model != null && model.isSpeakLine()) {
                if (sbSentenceScore.length() > 0) {
                    sbSentenceScore.append("_");
                }
                sbSentenceScore.append(model.getContent());
                sbSentenceScore.append("|");
                sbSentenceScore.append(model.speakAverWordScore);
            }
        }
        String sentenceScore = sbSentenceScore.toString();
        // The upload task is not run here but handed to MedalCallback along with the request.
        final UploadScoreTask uploadScoreTask = new UploadScoreTask(sceneInfo.sceneId, lessonInfo.lessonId, finalScore, sentenceScore);
        showLoading(true);

        GyLog.d("11111111111", sentenceScore + "<--------------------sentenceScore");
        GyLog.d("11111111111", sceneInfo.sceneId + "<--------------------sceneInfoModel.sceneId");
        GyLog.d("11111111111", lessonInfo.lessonId + "<--------------------lessonInfoModel.lessonId");
        GyLog.d("11111111111", finalScore + "<--------------------score");

        RetrofitClient.getStoryApis().setStuScore(sceneInfo.sceneId, lessonInfo.lessonId, finalScore, sentenceScore).enqueue(new MedalCallback(this, uploadScoreTask));
    }

    private void addGrowCount() {
        RetrofitClient.getStoryApis().addGrowcount(sceneInfo.sceneId, "03", lessonInfo.lessonId, finalScore).enqueue(new AddStarCallback2(this));

    }

    // 所有课程高分时累计次数，达到条件后提示提高难度
    final void checkDifficultyUpgrade() {
        // At recognize level 3, the high-score counter is reset to 0 and no prompt is considered.
        if(SpeechScoreUtils.getRecognizeLevel() == 3){
            SharedPreferencesUtils.putInt("gold_num", 0);
        }else{
            int curGoldNum = SharedPreferencesUtils.getInt("gold_num", 0);
            GyLog.e("curGoldNum----1 = " + curGoldNum);
            if(sceneInfo.medal != 1){
                //未得到黄金故事
                float score = 0;
                boolean medalReady = true;
                // Qualifies only if every lesson has a positive score and their sum is at least
                // 8.5 times the count. For example, 9.0, 8.0 and 8.6 sum to 25.6 against 25.5 and
                // pass. An empty list also passes, since 0 is not below 0.
                for(int i = 0; i < sceneInfoResponse.hdLessonInfoModels.size(); i++){
                    if(sceneInfoResponse.hdLessonInfoModels.get(i).score <= 0 ){
                        medalReady = false;
                        break;
                    }else{
                        score += sceneInfoResponse.hdLessonInfoModels.get(i).score;
                    }
                }
                if(!medalReady || score < 8.5 * sceneInfoResponse.hdLessonInfoModels.size()){
                    return;
                }

                curGoldNum++;
                GyLog.e("curGoldNum----2 = " + curGoldNum);
                SharedPreferencesUtils.putInt("gold_num", curGoldNum);

                // The prompt appears when the stored counter reaches 20 and then every third step
                // after that, at 20, 23, 26 and so on.
                if((curGoldNum - 20 )>= 0){
                    curGoldNum -= 20;
                    if((curGoldNum)%3 == 0){
                        String content = "你读的非常棒，要不要去挑战更高难度";
                        AlertDialog dialog = new AlertDialog.Builder(this).setMessage(content)
                                .setPositiveButton("去设置", new OpenParentSettingListener(this))
                                .setNegativeButton("再练练", new EmptyDialogClickListener(this)
                                ).create();
                        // Touches outside do not dismiss the dialog. The positive button goes to
                        // OpenParentSettingListener and the negative to EmptyDialogClickListener.
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    }

                }
            }
        }
    }

    final void togglePlay() {
        frameImg.setVisibility(View.GONE);
        if (videoPlayerView != null) {
            if (!videoPlayerView.isPlaying()) {
                videoPlayerView.start();
            } else {
                // Pausing in windowed mode during the novice guide shows the guide window once.
                // noticeShown is shared with the full-screen exit path in onClick, so only one of
                // the two can show it.
                if (noviceGuide && !noticeShown && !fullScreen) {
                    noticeShown = true;
                    SpeakFinishNextNoticeWindow.showWindow(this, new SpeakFinishNextClickListener(this));
                }
                videoPlayerView.pause();
            }
        }
        playBtn.setImageResource(paused ? R.drawable.speakfinish_play_icon : R.drawable.speakfinish_stop_icon);
        paused = !paused;
    }

    // 显示获得勋章界面
    public boolean showWinMedal(String extraData) {
        // Returns false and does nothing for null or empty extraData. Otherwise it notifies
        // BooleanObserver20 with false and adds a WinMedalFragment with extraData under extra0 and
        // 5000 under extra1.
        boolean isOK = false;
        if (!TextUtils.isEmpty(extraData)) {
            NotifyManager.notifyObservers(BooleanObserver20.class, false);
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            WinMedalFragment winMedalFragment = new WinMedalFragment();
            Bundle bundle = new Bundle();
            bundle.putString("extra0", extraData);
            bundle.putInt("extra1", 5000);

            winMedalFragment.setArguments(bundle);
            winMedalFragment.setOnCloseListener(new FragmentCloseListener2(this));
            fragmentTransaction.add(R.id.fragment_layout, winMedalFragment);
            fragmentTransaction.addToBackStack(winMedalFragment.toString());
            // commitAllowingStateLoss lets the transaction run even after the activity has saved
            // its state, though the change is then not kept in that saved state.
            fragmentTransaction.commitAllowingStateLoss();
            isOK = true;
        }
        return isOK;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Once mergeVideo has set scoreSubmitted, events whose action code is 4 are consumed here
        // and skip the default dispatch.
        if (event.getAction() == 4 && scoreSubmitted) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Back never reaches super here; it only opens the confirm dialog, with
        // SpeakFinishDialogListener on one button and a null listener on the other.
        DialogFactory.showConfirmDialog(this, StringUtils.getStringRes(R.string.app_str1053), StringUtils.getStringRes(R.string.app_str1054), StringUtils.getStringRes(R.string.app_str1055), new SpeakFinishDialogListener(this),
                StringUtils.getStringRes(R.string.app_str1056), null);
    }

    @Override
    public void onClick(View view) {
        if (view == playBtn) {
            togglePlay();
        } else if (view == nextBtn) {
            Analytics.getInstance().onEvent("hb_ac17");
            requestSyntheticVideo();
        } else if (view == fullScreenBtn) {
            // The icon and guide check use the state before the switch, so fullScreen true means
            // the user is leaving full screen. switchFullScreen runs before the flag flips.
            fullScreenBtn.setImageResource(fullScreen ? R.drawable.speakfinish_fullscreen_icon : R.drawable.speakfinish_no_fullscreen_icon);
            if (fullScreen && noviceGuide && !noticeShown) {
                noticeShown = true;
                SpeakFinishNextNoticeWindow.showWindow(this, new SpeakFinishCloseClickListener(this));
            }
            switchFullScreen(!fullScreen);
            fullScreen = !fullScreen;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speak_finish);
        ButterKnife.bind(this);


        sceneInfoResponse = LessonCacheManager.getInstance().getSceneInfoResponse();
        sceneInfo = LessonCacheManager.getInstance().getCurScene();
        lessonInfo = LessonCacheManager.getInstance().getCurLessonDetail();

        // Saved fields come back only on recreation, while the cache objects above are re-read on
        // every onCreate.
        if (savedInstanceState != null) {
            restored = savedInstanceState.getBoolean("extra3", false);
            videoPath = savedInstanceState.getString("extra4");
            sceneTitle = savedInstanceState.getString("extra5");
            elapsedTime = savedInstanceState.getLong("extra6", 0);
        }

        noviceGuide = NoviceGuideManager.getInstance().isNoviceGuide();

        if (GyMediaPlayManager.getInstance().isPlaying()) {
            GyMediaPlayManager.getInstance().stopMedia();
        }

        // Observers 9 and 20 are told false here and true again in onDestroy, so the two
        // notifications bracket this screen's lifetime.
        NotifyManager.notifyObservers(BooleanObserver9.class, false);
        NotifyManager.notifyObservers(BooleanObserver20.class, false);

        if(lessonInfo != null){
            showResult();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the merge task if one was started, then releases the player and nulls it, so
        // later togglePlay calls skip the player.
        if (saveLessonTask != null) cancelTask(saveLessonTask);
        if (videoPlayerView != null) {
            videoPlayerView.release();
            videoPlayerView = null;
        }
        NotifyManager.notifyObservers(BooleanObserver9.class, true);
        NotifyManager.notifyObservers(BooleanObserver20.class, true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("extra3", restored);
        outState.putString("extra4", videoPath);
        outState.putString("extra5", sceneTitle);
        outState.putLong("extra6", elapsedTime);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        GyLog.d("SpeakFinishActivity", "onWindowFocusChanged ---------------- " + videoPlayLayout.getHeight());
        // 记录视频容器大小
        if (!fullScreen) {
            videoWidth = videoPlayLayout.getWidth();
            videoHeight = videoPlayLayout.getHeight();
        }
    }


    private void switchFullScreen(boolean fullscreen) {
        GyLog.d("SpeakFinishActivity", "----------------------fullscreen" + fullscreen);
        GyLog.d("SpeakFinishActivity", "----------------------AppEnvironmentUtils.getScreenWidth(SpeakFinishActivity.this)" + AppEnvironmentUtils.getScreenWidth(SpeakFinishActivity.this));
        GyLog.d("SpeakFinishActivity", "----------------------AppEnvironmentUtils.getScreenHeight(SpeakFinishActivity.this)" + AppEnvironmentUtils.getScreenHeight(SpeakFinishActivity.this));

        // The container's params must be MarginLayoutParams or this cast throws. Margins change
        // first, then the size animates over 500 ms.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) videoPlayLayout.getLayoutParams();
        // Full screen drops the background and margins and grows the container from the recorded
        // size to the screen size. Leaving restores the rounded background and px_37 margins on
        // every side and shrinks it back.
        if (fullscreen) {
            videoPlayerView.setBackgroundResource(0);
            layoutParams.setMargins(0, 0, 0, 0);

            videoPlayLayout.requestLayout();
            AnimUtils.animateSize(500, videoPlayLayout, videoWidth, AppEnvironmentUtils.getScreenWidth(SpeakFinishActivity.this), videoHeight, AppEnvironmentUtils.getScreenHeight(SpeakFinishActivity.this), null);
        } else {
            videoPlayerView.setBackgroundResource(R.drawable.rounder_corner_transpant);
            layoutParams.setMargins((int) getResources().getDimension(R.dimen.px_37), (int) getResources().getDimension(R.dimen.px_37), (int) getResources().getDimension(R.dimen.px_37), (int) getResources().getDimension(R.dimen.px_37));
            videoPlayLayout.requestLayout();

            AnimUtils.animateSize(500, videoPlayLayout, AppEnvironmentUtils.getScreenWidth(SpeakFinishActivity.this), videoWidth, AppEnvironmentUtils.getScreenHeight(SpeakFinishActivity.this), videoHeight, null);
        }
    }


}
