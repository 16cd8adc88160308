/*
 * Runs a reading comprehension quiz on the subject list of a GameReadingModel taken from the
 * intent. Each subject's correct answer and two wrong answers are shuffled onto three draggable
 * images, and the answer text is kept in each image's tag. A shared touch listener moves an image
 * with dragView and calls onAnswerReleased on release. A drop near the target view animates into
 * it and reports right or wrong through ReadingAnswerAnimationListener; any other drop slides the
 * image back. showResult shows a success or failure image for two seconds, and showFinalResult
 * shows rightCount against totalCount.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.activity.TtsBaseActivity;
import com.branelia.manager.SoundEffectManager;
import com.branelia.network.model.GameReadingModel;
import com.branelia.network.model.GameReadingSubjectModel;
import com.branelia.util.ScaleUtils;
import com.branelia.util.ViewUtils;
import com.branelia.util.LayoutOrientation;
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
 * 阅读理解游戏
 */
public class GameReadingComprehensionActivity extends TtsBaseActivity {


    /**
     * The injected fields need Injector.inject, which onCreate calls right after setContentView.
     */
    @ResId(R.id.btn_back)
    private ImageView backView;

    @ResId(R.id.question_txt)
    TextView readingQuestionText;
    @ResId(R.id.question_listen)
    private ImageView listenQuestionView;

    @ResId(R.id.answer_a)
    private ImageView readingAnswerA;
    @ResId(R.id.answer_txt_a)
    TextView readingAnswerTextA;
    @ResId(R.id.answer_b)
    private ImageView readingAnswerB;
    @ResId(R.id.answer_txt_b)
    TextView readingAnswerTextB;
    @ResId(R.id.answer_c)
    private ImageView readingAnswerC;
    @ResId(R.id.answer_txt_c)
    TextView readingAnswerTextC;

    @ResId(R.id.reading_target_view)
    private ImageView readingTargetView;

    GameReadingModel readingModel;

    private ArrayList<GameReadingSubjectModel> subjects;
    private GameReadingSubjectModel currentSubject;
    //当前试题的总数
    int subjectCount = 0;
    //当前是第几道供做
    int currentIndex = 0;
    int totalCount;
    int rightCount;

    /**
     * Set by dragView and cleared by releaseDrag; a release with no recorded drag is ignored.
     */
    private View draggedView;

    /**
     * Uses screen coordinates, so the centres of views in different parents can be compared
     * directly. getCenterY below does the same vertically.
     */
    private int getCenterX(View view) {
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        return loc[0] + view.getMeasuredWidth() / 2;

    }


    public static void start(Context context, GameReadingModel readingModel) {
        Intent it = new Intent(context, GameReadingComprehensionActivity.class);
        it.putExtra("reading_model", readingModel);
        ViewUtils.startActivityWithAnimation(context, it, LayoutOrientation.HORIZONTAL);

    }

    /**
     * event coordinates are relative to the view, so adding the current translation and
     * subtracting half the size centres the view under the finger. For example, a 100 px wide view
     * touched at x=80 with translation 0 moves by 30.
     */
    void dragView(View view, MotionEvent event) {

        float viewX = event.getX() - view.getWidth() / 2 + view.getTranslationX();
        float viewY = event.getY() - view.getHeight() / 2 + view.getTranslationY();

        view.setTranslationX(viewX);
        view.setTranslationY(viewY);

        draggedView = view;

    }

    /**
     * Subtracting dx and dy brings the view's centre onto the target's centre. The duration keeps
     * a constant speed of px_1300 pixels per second. For example, dx=300 and dy=400 give a
     * distance of 500, which with px_1300 equal to 1300 is 384 ms.
     */
    private void animateToTarget(final View view, boolean isRight) {
        animating = true;
        //移动到当前牌的位置
        int dx = getCenterX(view) - getCenterX(readingTargetView);
        int dy = getCenterY(view) - getCenterY(readingTargetView);
        int duration = (int) (1000 * Math.sqrt(Math.abs(dx * dx + dy * dy)) / getResources().getDimension(R.dimen.px_1300));
        ObjectAnimator animX = ObjectAnimator.ofFloat(view, "translationX",
                view.getTranslationX(), view.getTranslationX() - dx).setDuration(duration);
        ObjectAnimator animY = ObjectAnimator.ofFloat(view, "translationY",
                view.getTranslationY(), view.getTranslationY() - dy).setDuration(duration);
        AnimatorSet anims = new AnimatorSet();
        anims.play(animX).with(animY);
        anims.addListener(new ReadingAnswerAnimationListener(this,isRight));
        anims.start();



    }

    /**
     * A null subject leaves the screen unchanged. The tags hold the shuffled answer text, so
     * onAnswerReleased can check the dropped image by comparing its tag with trueAS.
     */
    private void showSubject(GameReadingSubjectModel subject) {
        if (subject != null) {
            currentSubject = subject;
            readingQuestionText.setText(subject.question);

            List<String> answerList = new ArrayList<String>();
            answerList.add(subject.trueAS);
            answerList.add(subject.errorAS1);
            answerList.add(subject.errorAS2);

            Collections.shuffle(answerList);

            for (String str : answerList) {
                GyLog.d("shuffle list : " + "===>>> " + str);
            }


            readingAnswerTextA.setText(answerList.get(0));
            readingAnswerTextB.setText(answerList.get(1));
            readingAnswerTextC.setText(answerList.get(2));

            readingAnswerA.setTag(answerList.get(0));
            readingAnswerB.setTag(answerList.get(1));
            readingAnswerC.setTag(answerList.get(2));

        }
    }

    /**
     * A right answer plays sound effect 1007 and a wrong one plays 1008.
     */
    void showResult(boolean resultRight) {    //弹出窗口

        if (resultRight) {
            stopMediaPlayer();
        } else {
            playWrongSound();
        }
        int resImg = resultRight ? R.drawable.game_choose_success : R.drawable.game_choose_failed;
        //正确或者失败图片
        final DialogGameShowImg dialogGameShow = new DialogGameShowImg(this, null, resImg, -1, 720);
        dialogGameShow.setOnDismissListener(new ReadingNextQuestionDismissListener(this));
        dialogGameShow.showAtLocation(getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);
        // Clearing pending posts first means only the latest auto-dismiss stays queued.
        getHandler().removeCallbacksAndMessages(null);
        getHandler().postDelayed(new ReadingDismissImgRunnable(this,dialogGameShow), 2000);

    }

    private int getCenterY(View view) {

        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        return loc[1] + view.getMeasuredHeight() / 2;

    }

    boolean animating = false;

    final void onAnswerReleased(final View view) {
        if (draggedView == null) {
            return;
        }
        // The drop tolerance is 30 px times the scale, checked on each axis separately, so the hit
        // area is a square. For example, at scale 2 the limit is 60, and dx=50 with dy=-20 counts
        // as a hit.
        int target = (int) (30 * ScaleUtils.getMaxScale());
        int dx = getCenterX(view) - getCenterX(readingTargetView);
        int dy = getCenterY(view) - getCenterY(readingTargetView);

        if (Math.abs(dx) < target && Math.abs(dy) < target) {
            // Without a current subject, a drop inside the target does nothing and the image stays
            // where it was released.
            if (currentSubject != null) {
                String questionAnswer = (String) view.getTag();
                GyLog.d("选中的选项的答案===>>> " + questionAnswer);
                animateToTarget(view, questionAnswer.equals(currentSubject.trueAS));

            }

        } else {
            playWrongSound();
            returnToStart(view);
        }

    }

    /**
     * Animates the translation back to 0 at the same speed as animateToTarget. For example, an
     * offset of (300, 400) takes 384 ms when px_1300 is 1300.
     */
    private void returnToStart(View view) {
        animating = true;

        float x = view.getTranslationX();
        float y = view.getTranslationY();

        int duration = (int) (1000 * Math.sqrt(Math.abs(x * x + y * y)) / getResources().getDimension(R.dimen.px_1300));

        ObjectAnimator animX = ObjectAnimator.ofFloat(view, "translationX",
                view.getTranslationX(), 0).setDuration(duration);
        ObjectAnimator animY = ObjectAnimator.ofFloat(view, "translationY",
                view.getTranslationY(), 0).setDuration(duration);
        AnimatorSet anims = new AnimatorSet();
        anims.play(animX).with(animY);
        anims.addListener(new ReadingAnimationResetListener(this));
        anims.start();

    }

    /**
     * Taps on the question speaker and the answer labels go to separate click listeners. The
     * answer images share dragListener for dragging.
     */
    private void bindListeners() {

        backView.setOnClickListener(new ReadingCloseClickListener(this));
        listenQuestionView.setOnClickListener(new ReadingOption1ClickListener(this));

        readingAnswerTextA.setOnClickListener(new ReadingOption2ClickListener(this));
        readingAnswerTextB.setOnClickListener(new ReadingOption3ClickListener(this));
        readingAnswerTextC.setOnClickListener(new ReadingOption4ClickListener(this));

        readingAnswerA.setOnTouchListener(dragListener);
        readingAnswerB.setOnTouchListener(dragListener);
        readingAnswerC.setOnTouchListener(dragListener);
    }

     private View.OnTouchListener dragListener = new ReadingTouchListener(this);

    /**
     * currentIndex must be below the list size, since it is used without a bounds check. The
     * positions are reset after showing because the previous drop left an image translated.
     */
    final void nextSubject() {
        if (subjects != null && subjects.size() > 0) {

            GameReadingSubjectModel subject = subjects.get(currentIndex);
            showSubject(subject);
            resetAnswerPositions();

        }
    }
    final void releaseDrag(){
        draggedView = null;


    }

    private void resetAnswerPositions() {
        readingAnswerA.setTranslationX(0);
        readingAnswerA.setTranslationY(0);

        readingAnswerB.setTranslationX(0);
        readingAnswerB.setTranslationY(0);

        readingAnswerC.setTranslationX(0);
        readingAnswerC.setTranslationY(0);
    }

    /**
     * The counts are passed as they stand. ReadingRestartClickListener and
     * ReadingPopupDismissListener handle what follows.
     */
    final void showFinalResult() {

        DialogGameSelectWordResult selectWordResult = new DialogGameSelectWordResult(
                GameReadingComprehensionActivity.this, rightCount,
                totalCount, new ReadingRestartClickListener(this));

        selectWordResult.setOnDismissListener(new ReadingPopupDismissListener(this));
        selectWordResult.showAtLocation(getWindow().getDecorView()
                .getRootView(), Gravity.CENTER, 0, 0);
    }

    public void stopMediaPlayer() {
        SoundEffectManager.getInstance().playSound(1007);
    }

    public void playWrongSound() {
        SoundEffectManager.getInstance().playSound(1008);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reading_comprehension);

        Injector.inject(this);

        bindListeners();
        // If the model extra is missing, subjects stays null and nextSubject does nothing.
        if (getIntent() != null) {
            readingModel = (GameReadingModel) getIntent().getSerializableExtra("reading_model");
            if (readingModel != null) {
                subjects = readingModel.readingSubjectList;
                subjectCount = subjects.size();
            }
            nextSubject();
        }


    }


}
