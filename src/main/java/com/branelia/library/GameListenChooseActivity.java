/*
 * Runs a listening quiz where each subject offers three shuffled answer words, speaks the correct
 * word aloud, and lets the player drag one of three answer images onto a target view. bindSubject
 * stores each word both as the text of an answer label and as the tag of the image at the same
 * position, so a dropped image can be checked against the correct answer. A drop inside a small
 * square around the target flies the image onto it; a drop anywhere else plays the wrong sound and
 * animates the image back. Helper listener and runnable classes receive this activity and call
 * back into its package-private methods and fields, and the handler is used to auto-dismiss the
 * feedback dialog.
 */
package com.branelia.library;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.activity.TtsBaseActivity;
import com.branelia.manager.SoundEffectManager;
import com.branelia.network.model.GameReadingModel;
import com.branelia.network.model.GameReadingSubjectModel;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.ScaleUtils;
import com.branelia.util.ViewUtils;
import com.branelia.widget.DialogGameSelectWordResult;
import com.branelia.widget.DialogGameShowImg;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Subjects arrive as a serialized GameReadingModel under the "listen_choose_mode" extra, which
 * start writes and onCreate reads back.
 */
public class GameListenChooseActivity extends TtsBaseActivity {

    // 答案选项A
    @ResId(R.id.answer_a)
    private ImageView answerImageA;
    @ResId(R.id.answer_txt_a)
    TextView answerTextA;
    // 答案选项B
    @ResId(R.id.answer_b)
    private ImageView answerImageB;
    @ResId(R.id.answer_txt_b)
    TextView answerTextB;
    // 答案选项C
    @ResId(R.id.answer_c)
    private ImageView answerImageC;
    @ResId(R.id.answer_txt_c)
    TextView answerTextC;
    @ResId(R.id.btn_back)
    private ImageView backButton;
    @ResId(R.id.reading_target_view)
    private ImageView targetView;
    @ResId(R.id.speaker_btn)
    private Button speakerButton;

    /**
     * Holds the model read from the intent, and stays null when the extra is absent.
     */
    GameReadingModel readingModel;
    private ArrayList<GameReadingSubjectModel> subjectList;
    /**
     * Holds the subject last bound by bindSubject, whose trueAS onAnswerSelected compares against
     * and loadNextSubject speaks.
     */
    GameReadingSubjectModel currentSubject;

    int resultCorrectCount;
    int resultTotalCount;
    /**
     * Set by dragView and cleared by clearDragTarget, so onAnswerSelected only judges a drop after
     * a drag has happened.
     */
    private View draggedView;

    int subjectCount = 0;
    /**
     * Position in subjectList that loadNextSubject binds; this class reads it but does not advance
     * it.
     */
    int subjectIndex = 0;

    /**
     * A single touch listener instance is shared by all three answer images.
     */
    private View.OnTouchListener touchListener = new GameListenChooseTouchListener(this);

    /**
     * Set to true whenever flyToTarget or animateBack starts an animation.
     */
    boolean animating = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listen_choose);
        /* 注解注入 */
        Injector.inject(this);
        bindClickListeners();
        /* 判断是否有传数据进来做判断 */
        Intent intent = getIntent();
        if (intent != null) {
            readingModel = (GameReadingModel) intent
                    .getSerializableExtra("listen_choose_mode");
            if (readingModel != null) {
                subjectList = readingModel.readingSubjectList;
                subjectCount = subjectList.size();
            }
            // Runs even when the model is missing; loadNextSubject's null and empty check then
            // leaves the screen unbound.
            loadNextSubject();
        }
    }

    /**
     * 绑定点击作用
     */
    private void bindClickListeners() {
        backButton.setOnClickListener(new GameListenChooseCloseListener(this));
        speakerButton.setOnClickListener(new GameListenChooseTrueAnswerListener(this));
        answerTextA.setOnClickListener(new GameListenChooseFirstInputListener(this));
        answerTextB.setOnClickListener(new GameListenChooseSecondInputListener(this));
        answerTextC.setOnClickListener(new GameListenChooseThirdInputListener(this));
        answerImageA.setOnTouchListener(touchListener);
        answerImageB.setOnTouchListener(touchListener);
        answerImageC.setOnTouchListener(touchListener);
    }

    /**
     * 加载当前题目
     */
    final void loadNextSubject() {
        // An empty or missing list binds nothing, resets no positions and speaks nothing.
        if (subjectList != null && subjectList.size() > 0) {
            GameReadingSubjectModel subject = subjectList.get(subjectIndex);
            bindSubject(subject);
            resetDragPositions();
            // If the subject at subjectIndex is null, bindSubject keeps the previous
            // currentSubject, so the earlier word is spoken again.
            if (currentSubject != null) {
                speakWord(currentSubject.trueAS);
            }
        }
    }

    /**
     * 做一次数据绑定
     */
    private void bindSubject(GameReadingSubjectModel subject) {
        if (subject != null) {
            this.currentSubject = subject;
            // 做一次洗牌处理
            List<String> shuffleList = new ArrayList<String>();
            shuffleList.add(subject.trueAS);
            shuffleList.add(subject.errorAS1);
            shuffleList.add(subject.errorAS2);
            // After shuffling, position 0, 1 and 2 decide which label and image carry each word,
            // so the correct answer lands in a random slot.
            Collections.shuffle(shuffleList);
            for (String item : shuffleList) {
                GyLog.d("shuffle list : ===>>> " + item);
            }
            answerTextA.setText(shuffleList.get(0));
            answerTextB.setText(shuffleList.get(1));
            answerTextC.setText(shuffleList.get(2));
            // 把答案保存到控件的tag中,做比较处理
            answerImageA.setTag(shuffleList.get(0));
            answerImageB.setTag(shuffleList.get(1));
            answerImageC.setTag(shuffleList.get(2));

        }
    }

    /**
     * 视图中心点在屏幕上的坐标
     */
    private int centerX(View view) {
        int[] locate = new int[2];
        view.getLocationOnScreen(locate);
        // Adds half the measured width to the screen x of the left edge; for a view whose left
        // edge is at 100 and whose width is 200, this returns 200.
        return locate[0] + view.getMeasuredWidth() / 2;
    }

    private int centerY(View view) {
        int[] locate = new int[2];
        view.getLocationOnScreen(locate);
        return locate[1] + view.getMeasuredHeight() / 2;
    }

    /**
     * 把图片"fly"到中心点
     */
    private void flyToTarget(View view, final boolean shouldFadeAndCallOnFinish) {
        // Animate dragged view to target
        animating = true;

        int[] anchor = {centerX(view), centerY(view)};
        int[] target = {centerX(targetView), centerY(targetView)};

        // The offset runs from the target to the view, so subtracting it from the current
        // translation puts the view's centre on the target's centre.
        int desX = anchor[0] - target[0];
        int desY = anchor[1] - target[1];

        double speed = 1000.0;

        // Distance in px
        double distance = Math.sqrt(Math.abs((desX * desX) + (desY * desY)));

        // Time in ms
        int time = (int) (distance * speed / getResources().getDimension(
                R.dimen.px_1300));

        ObjectAnimator anim1 = ObjectAnimator
                .ofFloat(view, "translationX",
                        new float[]{view.getTranslationX(),
                                view.getTranslationX() - desX})
                .setDuration(time);
        ObjectAnimator anim2 = ObjectAnimator
                .ofFloat(view, "translationY",
                        new float[]{view.getTranslationY(),
                                view.getTranslationY() - desY})
                .setDuration(time);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(anim1).with(anim2);
        // The success flag is passed to the listener, which decides what happens once the image
        // reaches the target.
        animSet.addListener(new GameListenChooseScoreAnimListener(this, shouldFadeAndCallOnFinish));
        animSet.start();
    }

    /**
     * 展示做结果反馈
     */
    void showResultFeedback(boolean isSuccess) {
        if (isSuccess) {
            // Despite its name, stopMediaPlayer plays sound effect 1007 here, and a failure plays
            // effect 1008.
            stopMediaPlayer();
        } else {
            playWrongSound();
        }

        int image = isSuccess ? R.drawable.game_choose_success : R.drawable.game_choose_failed;
        DialogGameShowImg dialog = new DialogGameShowImg(this, null, image, -1, 720);
        dialog.setOnDismissListener(new GameListenChooseNextItemListener(this));
        dialog.showAtLocation(getWindow().getDecorView().getRootView(),
                Gravity.CENTER, 0, 0);
        // All pending handler work is cleared first so that only this dialog's dismiss is queued,
        // firing 2000 ms later.
        getHandler().removeCallbacksAndMessages(null);
        getHandler().postDelayed(new GameListenChooseDismissRunnable(this, dialog), 2000);
    }

    /**
     * 判断拖到目标位置的答案
     */
    final void onAnswerSelected(View view) {
        if (draggedView != null) {
            // The drop tolerance scales with the screen; at a max scale of 1.5 the image centre
            // must be less than 45 px from the target centre on both axes.
            int margin = (int) (30 * ScaleUtils.getMaxScale());
            int desX = centerX(view) - centerX(targetView);
            int desY = centerY(view) - centerY(targetView);
            if (Math.abs(desX) < margin && Math.abs(desY) < margin) {
                if (currentSubject != null) {
                    String answer = (String) view.getTag();
                    GyLog.d("选中的选项的答案===>>> " + answer);
                    // A correct drop and a wrong drop onto the target both fly to it; only the
                    // flag passed to flyToTarget differs.
                    boolean isSuccess = answer.equals(currentSubject.trueAS);
                    flyToTarget(view, isSuccess);
                }
            } else {
                // A drop outside the target square counts as a miss with no answer checked: it
                // plays the wrong sound and returns the image home.
                playWrongSound();
                animateBack(view);
            }
        }
    }

    /**
     * 重置位置坐标
     */
    private void resetDragPositions() {
        // Zeroing every translation puts all three images back at their layout positions before a
        // new subject is shown.
        answerImageA.setTranslationX(0);
        answerImageA.setTranslationY(0);
        answerImageB.setTranslationX(0);
        answerImageB.setTranslationY(0);
        answerImageC.setTranslationX(0);
        answerImageC.setTranslationY(0);
    }

    /**
     * 动画回到原位
     */
    private void animateBack(View view) {
        // Animate view back to origin
        animating = true;
        // The distance home is the length of the current translation vector, timed with the same
        // pixels-per-second rule as flyToTarget.
        double distance = Math
                .sqrt(Math.abs((view.getTranslationX() * view.getTranslationX())
                        + (view.getTranslationY() * view.getTranslationY())));
        double speed = 1000.0;
        // Time in ms
        int time = (int) (distance * speed / getResources().getDimension(
                R.dimen.px_1300));

        ObjectAnimator anim1 = ObjectAnimator
                .ofFloat(view, "translationX",
                        new float[]{view.getTranslationX(), 0})
                .setDuration(time);
        ObjectAnimator anim2 = ObjectAnimator
                .ofFloat(view, "translationY",
                        new float[]{view.getTranslationY(), 0})
                .setDuration(time);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(anim1).with(anim2);
        animSet.addListener(new GameListenChooseAnimEndListener(this));
        animSet.start();
    }

    final void clearDragTarget() {
        draggedView = null;
    }

    /**
     * 做一次拖拽作用
     */
    void dragView(View view, MotionEvent event) {
        // Drag view
        float x = event.getX() - (view.getWidth() / 2)
                + view.getTranslationX();
        // Touch coordinates are relative to the view, so this shift centres it under the finger;
        // with a width of 100, a touch at x=80 and a translation of 20, the new translation is
        // 80-50+20=50.
        float y = event.getY() - (view.getHeight() / 2)
                + view.getTranslationY();
        view.setTranslationX(x);
        view.setTranslationY(y);
        draggedView = view;
    }

    final void showWordResultDialog() {
        // Shows the totals from resultCorrectCount and resultTotalCount, with a restart listener
        // and a separate dismiss listener.
        DialogGameSelectWordResult dialog = new DialogGameSelectWordResult(this,
                resultCorrectCount, resultTotalCount, new GameListenChooseRestartListener(this));
        dialog.setOnDismissListener(new GameListenChoosePopupDismissListener(this));
        dialog.showAtLocation(getWindow().getDecorView().getRootView(),
                Gravity.CENTER, 0, 0);
    }


    public void stopMediaPlayer() {
        SoundEffectManager.getInstance().playSound(1007);
    }

    public void playWrongSound() {
        SoundEffectManager.getInstance().playSound(1008);
    }

    /**
     * Activity之间的启动跳转
     */
    public static void start(Context context, GameReadingModel model) {
        Intent intent = new Intent(context, GameListenChooseActivity.class);
        // The extra key must stay equal to the one read in onCreate, or the activity starts with
        // no subjects.
        intent.putExtra("listen_choose_mode", model);
        ViewUtils.startActivityWithAnimation(context, intent, LayoutOrientation.HORIZONTAL);
    }
}
