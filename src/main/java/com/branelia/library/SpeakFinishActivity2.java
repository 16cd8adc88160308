/*
 * Settles a finished speaking lesson and then handles the uploads and rewards that follow. On
 * creation it reads the current scene, lesson and scene response from LessonCacheManager, stops
 * any playing media and runs settleLesson. settleLesson scores the lesson, works out a coin
 * reward, posts per-sentence scores and marks the lesson complete for observers. uploadLesson,
 * generateVideo and checkGoldReward are package-visible entry points that other classes call
 * afterwards. The submitting flag, set by uploadLesson, makes the key and touch dispatchers
 * swallow some events while a merge is running.
 */
package com.branelia.library;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import butterknife.ButterKnife;

import com.branelia.download.Mp4MergeTask;
import com.branelia.event.BooleanObserver10;
import com.branelia.event.BooleanObserver20;
import com.branelia.event.BooleanObserver4;
import com.branelia.event.BooleanObserver9;
import com.branelia.event.NotifyManager;
import com.branelia.fragment.SpeakPartFragment;
import com.branelia.manager.GyMediaPlayManager;
import com.branelia.manager.LessonCacheManager;
import com.branelia.network.model.HDCaptionModel;
import com.branelia.network.model.HDLessonInfoModel;
import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.network.response.HDSceneInfoResponse;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.upload.UploadScoreTask;
import com.branelia.util.DateUtils;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.SpeechScoreUtils;
import com.branelia.util.ViewUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

public class SpeakFinishActivity2 extends BaseFragmentActivity {

    HDSceneInfoModel sceneInfo;
    HDLessonInfoModel lessonInfo;
    private HDSceneInfoResponse sceneInfoResponse;

    private Mp4MergeTask saveTask;
    /**
     * Coin total for this lesson, set by settleLesson; it stays 0 unless the new score rises to at
     * least 8 or the lesson already had coins.
     */
    int goldReward = 0;

    /**
     * Both the scene and the lesson must be cached; otherwise it only shows a toast and returns.
     * sceneInfoResponse is read without a null check, so it must be cached too.
     */
    private void settleLesson() {
        if (sceneInfo == null || lessonInfo == null) {
            showToast("获取信息失败");
            return;
        }

        // The old score and coin count are captured before calculateScore, because calculateScore
        // overwrites lessonInfo.score with any higher result.
        float oldscore = lessonInfo.score;
        int oldgold = lessonInfo.addMoneyCount;
        float newscore = calculateScore();
        GyLog.d("SpeakFinishActivity2", "newScore ----------------" + newscore + ", oldScore === " + oldscore);

        // Example: old 7.0, new 8.5, old coins 2, addMoney 5 gives goldReward 7. With new 7.5 over
        // old 6.0, or with no improvement, the old coin count is kept if it is above 0; otherwise
        // goldReward stays 0.
        if (newscore > oldscore) {
            if (newscore >= 8) {
                goldReward = oldgold + sceneInfoResponse.addMoney;
            } else {
                if (oldgold > 0)
                    goldReward = oldgold;
            }
        } else {
            if (oldgold > 0)
                goldReward = oldgold;
        }

        // Runs after calculateScore, so the score field already holds the new rounded score that
        // is sent with the sentences.
        uploadSentenceScores();

        lessonInfo.studyCompleted = true;
        NotifyManager.notifyObservers(BooleanObserver10.class, true);
        NotifyManager.notifyObservers(BooleanObserver4.class, true);

        // 更新SceneInfoResponse中的分数
        for (HDLessonInfoModel _lesson : sceneInfoResponse.hdLessonInfoModels) {
            if (_lesson.lessonId.equals(lessonInfo.lessonId)) {
                _lesson.score = lessonInfo.score;
            }
        }

    }

    public static void start(Context ctx) {
        Intent i = new Intent(ctx, SpeakFinishActivity2.class);
        ViewUtils.startActivityWithAnimation(ctx, i, LayoutOrientation.HORIZONTAL);
    }

    /**
     * Restored from and written back to the saved-instance Bundle under keys extra3 to extra6; the
     * keys in onCreate and onSaveInstanceState must match.
     */
    boolean wasRestored = false;
    String stashedText;
    String stashedAudio;
    long savedTime;

    /**
     * Rounded score from the last calculateScore call, which both uploads and generateVideo send
     * to the server.
     */
    float score;
    /**
     * Set to true by uploadLesson; while it is true, the two dispatch overrides consume some input
     * events.
     */
    boolean submitting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_speak_finish2);

        ButterKnife.bind(this);
        // All three models come from the shared LessonCacheManager and are changed in place, so
        // other screens reading the cache see the updated score and studyCompleted flag.
        sceneInfoResponse = LessonCacheManager.getInstance().getSceneInfoResponse();
        sceneInfo = LessonCacheManager.getInstance().getCurScene();
        lessonInfo = LessonCacheManager.getInstance().getCurLessonDetail();
        if (savedInstanceState != null) {
            wasRestored = savedInstanceState.getBoolean("extra3", false);
            stashedText = savedInstanceState.getString("extra4");
            stashedAudio = savedInstanceState.getString("extra5");
            savedTime = savedInstanceState.getLong("extra6", 0);
        }

        // Stops any media that is still playing before the result screen starts.
        if (GyMediaPlayManager.getInstance().isPlaying()) {// 停止正在播放的音乐
            GyMediaPlayManager.getInstance().stopMedia();
        }
        // Sends false to these two observer types here, and onDestroy sends true to the same pair
        // when the screen closes.
        NotifyManager.notifyObservers(BooleanObserver9.class, false);
        NotifyManager.notifyObservers(BooleanObserver20.class, false);
        // settleLesson runs on every onCreate while a lesson is cached, including after the
        // activity is recreated.
        if (lessonInfo != null)
            settleLesson();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels an unfinished video merge started by uploadLesson when the screen closes.
        if (saveTask != null)
            cancelTask(saveTask);
        NotifyManager.notifyObservers(BooleanObserver9.class, true);
        NotifyManager.notifyObservers(BooleanObserver20.class, true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("extra3", wasRestored);
        outState.putString("extra4", stashedText);
        outState.putString("extra5", stashedAudio);
        outState.putLong("extra6", savedTime);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keycode = event.getAction();
        // Consumes the event while submitting and passes every other event to the default
        // dispatch.
        if (keycode == 4 && submitting)
            return true;
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // While submitting, touch events whose action is ACTION_SCROLL are swallowed; other
        // actions pass through.
        if (action == MotionEvent.ACTION_SCROLL && submitting) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 计算新的得分
     */
    private float calculateScore() {
        // Recomputes the per-caption speaking scores before the adjusted lesson score is read from
        // lessonInfo.
        SpeechScoreUtils.updateLessonSpeakScore(lessonInfo, lessonInfo.hdCaptionModels);
        score = SpeechScoreUtils.getAdjustedSpeakScore(lessonInfo);
        // The score is formatted to one decimal place and parsed back, so the stored and uploaded
        // value has a single decimal digit.
        score = Float.parseFloat(SpeechScoreUtils.formatFloat(score, 1));
        // 只保留更高的分数
        if (score > lessonInfo.score) {
            lessonInfo.score = score;
        }
        // 更新数据到sceneInfoResponse
        SpeakPartFragment.saveSceneProgress(sceneInfoResponse, sceneInfo, lessonInfo);
        lessonInfo.reset();
        // cache
        LessonCacheManager.getInstance().saveLessonDetail(sceneInfo.sceneId, lessonInfo);
        return score;
    }

    /**
     * Shows the loading view and starts an Mp4MergeTask stamped with the compact current time;
     * Mp4CreateCallback gets the start time in milliseconds.
     */
    final void uploadLesson() {
        long saveCostTime = System.currentTimeMillis();

        showLoading(true);
        submitting = true;
        String createTime = DateUtils.getNowCompact();
        // The task is kept in saveTask so onDestroy can cancel it.
        saveTask = new Mp4MergeTask(sceneInfo.sceneId, lessonInfo, createTime, new Mp4CreateCallback(this,
                saveCostTime));
        saveTask.execute();
    }

    // 请求服务器合成视频
    final void generateVideo() {
        // Asks the server to build the video for this scene and lesson using the current score;
        // ShareInfoCallback gets the request start time.
        long saveCostTime = System.currentTimeMillis();

        showLoading(true);
        RetrofitClient.getStoryApis().syntheticVideo(sceneInfo.sceneId,
                lessonInfo.lessonId, score).enqueue(new ShareInfoCallback(this, saveCostTime));
    }

    // 上传每句分数
    private void uploadSentenceScores() {
        // Builds entries of the form content|score joined by underscores, for example two spoken
        // lines give "A|s1_B|s2". Null captions and non-speaking lines are skipped, so the string
        // is empty when there are none.
        StringBuffer sentenceScores = new StringBuffer();
        for (HDCaptionModel model : lessonInfo.hdCaptionModels) {
            if (model != null && model.isSpeakLine()) {
                if (sentenceScores.length() > 0) {
                    sentenceScores.append("_");
                }

                sentenceScores.append(model.getContent());
                sentenceScores.append("|");
                sentenceScores.append(model.speakAverWordScore);
            }
        }

        String sentenceScore = sentenceScores.toString();
        // This task is not run here; it is handed to MedalCallback2 together with the setStuScore
        // request.
        UploadScoreTask task = new UploadScoreTask(sceneInfo.sceneId, lessonInfo.lessonId, score, sentenceScore);

        showLoading(true);
        GyLog.d("11111111111", sentenceScore + "<--------------------sentenceScore");
        GyLog.d("11111111111", sceneInfo.sceneId + "<--------------------sceneInfoModel.sceneId");
        GyLog.d("11111111111", lessonInfo.lessonId + "<--------------------lessonInfoModel.lessonId");
        GyLog.d("11111111111", score + "<--------------------score");
        RetrofitClient.getStoryApis().setStuScore(sceneInfo.sceneId,
                lessonInfo.lessonId, score, sentenceScore).enqueue(new MedalCallback2(this, task));
    }

    /**
     * Counts scenes finished with high scores in the "gold_num" preference and offers a harder
     * level at some counts.
     */
    final void checkGoldReward() {
        // 跟读识别等级
        int mode = SpeechScoreUtils.getRecognizeLevel();
        // At recognition level 3 the counter is cleared and nothing else happens.
        if (mode == 3) {
            SharedPreferencesUtils.putInt("gold_num", 0);
        } else {
            int curGoldNum = SharedPreferencesUtils.getInt("gold_num", 0);
            GyLog.e("curGoldNum----1 = " + curGoldNum);

            // A scene with medal 1 leaves the counter unchanged.
            if (sceneInfo.medal == 1) {
                return;
            }
            boolean isCuidao = true;
            float lessonTotalScore = 0;
            // Stops at the first lesson with a score of 0 or less, since every lesson must have
            // been read; otherwise it sums the scores.
            for (int i = 0; i < sceneInfoResponse.hdLessonInfoModels.size(); i++) {
                if (sceneInfoResponse.hdLessonInfoModels.get(i).score <= 0) {//必须朗读了全部课文才能得金币
                    isCuidao = false;
                    break;
                }
                lessonTotalScore = lessonTotalScore + sceneInfoResponse.hdLessonInfoModels.get(i).score;
            }
            // The average must be at least 8.5; for example 4 lessons need a total of 34. An empty
            // lesson list passes, because the total 0 is not below 0.
            if (isCuidao && lessonTotalScore >= sceneInfoResponse.hdLessonInfoModels.size() * 8.5F) {
                GyLog.e("curGoldNum----2 = " + (curGoldNum + 1));
                SharedPreferencesUtils.putInt("gold_num", curGoldNum + 1);
                curGoldNum = curGoldNum + 1;
                // The dialog appears when the new count is 20, 23, 26 and so on, that is from 20
                // up in steps of 3.
                if (curGoldNum - 20 >= 0) {
                    if ((curGoldNum - 20) % 3 == 0) {
                        final AlertDialog dialog = new AlertDialog.Builder(SpeakFinishActivity2.this)
                                .setMessage("你读的非常棒，要不要去挑战更高难度")
                                .setPositiveButton("去设置", new OpenParentSettingListener2(SpeakFinishActivity2.this))
                                .setNegativeButton("再练练", new EmptyDialogClickListener2(SpeakFinishActivity2.this))
                                .create();
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    }
                }
            }
        }
    }
}
