/*
 * Rotates two light images endlessly, then flies up to three star images into their containers
 * while completion and praise sounds play. Callers normally use showDialog, which stores the star
 * count and the replay, next and outside-tap listeners before calling show. show schedules the
 * star flight 200 ms later. Attaching to the window schedules a completion sound at 200 ms and a
 * praise sound, chosen by star count, at 4200 ms. A click on replay, next or the outside area runs
 * its listener, if one is set, and then dismisses, which stops any media still playing.
 */
package com.branelia.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PointF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branelia.manager.GyMediaPlayManager;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

/**
 * "跟学"单词游戏完成对话框
 */
public class DialogFollowWordsComplete extends Dialog implements View.OnClickListener {
    /**
     * Used for resources, media playback and the handler. It is cast to BaseFragmentActivity in
     * show and onAttachedToWindow, so any other context type fails there with a
     * ClassCastException.
     */
    Context mContext;
    @BindView(R.id.follow_words_light_imgbg1)
    ImageView mFollowWordsLightImgbg1;
    @BindView(R.id.follow_words_light_imgbg2)
    ImageView mFollowWordsLightImgbg2;
    @BindView(R.id.outside_layout)
    FrameLayout outSideLayout;
    private View.OnClickListener outsideClickListener;

    @BindView(R.id.get_star_container2)
    ImageView mGetStarContainer2;
    @BindView(R.id.get_star_container1)
    ImageView mGetStarContainer1;
    @BindView(R.id.get_star_container3)
    ImageView mGetStarContainer3;

    @BindView(R.id.btn_replay)
    ImageView mBtnReplay;
    @BindView(R.id.btn_next)
    ImageView mBtnNext;

    @BindView(R.id.level_star_1)
    ImageView mLevelStar1;
    @BindView(R.id.level_star_2)
    ImageView mLevelStar2;
    @BindView(R.id.level_star_3)
    ImageView mLevelStar3;
    private View.OnClickListener replayBtnListener;
    private View.OnClickListener nextBtnListener;

    /**
     * Star count for the result, read only when the posted star animation and praise sound run, so
     * it must be set before show. Values other than 1 to 3 play no praise sound; 0 or less flies
     * no star, and more than 3 flies all three.
     */
    int startNum;

    public DialogFollowWordsComplete(@NonNull Context context) {
        this(context, 0);
    }

    public DialogFollowWordsComplete(@NonNull Context context, @StyleRes int themeResId) {
        // R.style.Dialog_Fullscreen is applied whatever themeResId holds.
        super(context, R.style.Dialog_Fullscreen);
        init(context);
    }

    protected DialogFollowWordsComplete(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // The view fields stay null until ButterKnife.bind fills them, so binding must come before
        // any listener is attached. This dialog is the single listener for all three clickable
        // views, and onClick tells them apart by identity.
        View view = LayoutInflaterUtils.inflate(mContext, R.layout.dialog_follow_words_complete);
        setContentView(view);
        ButterKnife.bind(this, view);
        mBtnReplay.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        outSideLayout.setOnClickListener(this);
        // The light rotation starts at construction, before the dialog is shown.
        rotateViewAnim();
    }

    /**
     * Turns the two light images in opposite directions, one full turn every 10 seconds. A repeat
     * count of -1 repeats forever, and the linear interpolator keeps the speed constant, so each
     * loop joins the next without slowing.
     */
    private void rotateViewAnim() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mFollowWordsLightImgbg1, "rotation", 0f, 360f);
        animator.setDuration(10000);
        animator.setRepeatCount(-1);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(mFollowWordsLightImgbg2, "rotation", 360f, 0f);
        animator1.setDuration(10000);
        animator1.setRepeatCount(-1);
        animator1.setInterpolator(new LinearInterpolator());
        animator1.start();
    }

    private void setOutSideClickListener(View.OnClickListener listener) {
        outsideClickListener = listener;
    }

    private void setStartNum(int num) {
        startNum = num;
    }

    /**
     * Sets up and shows a dialog in one call. The star count is stored before show posts the star
     * animation that reads it. With showNext false the next button is GONE, so only replay and the
     * outside area respond.
     */
    public static void showDialog(Context context, int starNum, View.OnClickListener replayListener
            , boolean showNext, View.OnClickListener nextListener, View.OnClickListener outsideClickListener) {
        DialogFollowWordsComplete dialog = new DialogFollowWordsComplete(context);

        dialog.setStartNum(starNum);
        dialog.setReplayBtnListener(replayListener);
        dialog.showNextButton(showNext);
        dialog.setNextBtnListener(nextListener);
        dialog.setOutSideClickListener(outsideClickListener);
        dialog.show();
    }

    /**
     * Reads window positions of the middle level star and the three containers when it runs, which
     * is after the dialog has been shown. Every star starts from mLevelStar2's position and stars
     * are staggered by num: for num 2, star 1 starts at 0 ms and star 2 at 500 ms, and star 3
     * would start at 1000 ms only for num 3 or more.
     */
    final void showGetStarAnim(int num) {
        int[] srcLoaction = new int[2];
        mLevelStar2.getLocationInWindow(srcLoaction);
        int[] dstLoaction1 = new int[2];
        mGetStarContainer1.getLocationInWindow(dstLoaction1);
        int[] dstLoaction2 = new int[2];
        mGetStarContainer2.getLocationInWindow(dstLoaction2);
        int[] dstLoaction3 = new int[2];
        mGetStarContainer3.getLocationInWindow(dstLoaction3);
        final PointF startPoint = new PointF();
        final PointF endPoint1 = new PointF();
        final PointF endPoint2 = new PointF();
        final PointF endPoint3 = new PointF();
        startPoint.x = srcLoaction[0];
        startPoint.y = srcLoaction[1];
        endPoint1.x = dstLoaction1[0];
        endPoint1.y = dstLoaction1[1];
        endPoint2.x = dstLoaction2[0];
        endPoint2.y = dstLoaction2[1];
        endPoint3.x = dstLoaction3[0];
        endPoint3.y = dstLoaction3[1];
        if (num >= 1) {
            singleStarAnim(mLevelStar1, startPoint, endPoint1, 0);
        }
        if (num >= 2) {
            singleStarAnim(mLevelStar2, startPoint, endPoint2, 500);
        }
        if (num >= 3) {
            singleStarAnim(mLevelStar3, startPoint, endPoint3, 1000);
        }
    }


    /**
     * Pulses a view up to 1.5 times its size and back over 1 second, using separate X and Y
     * animators that are started together.
     */
    final void showScaleAnim(View target) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "scaleX", 1, 1.5f, 1);
        animator.setDuration(1000);
        animator.start();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(target, "scaleY", 1, 1.5f, 1);
        animator1.setDuration(1000);
        animator1.start();
    }

    /**
     * @param view          执行动画的目标view
     * @param startPoint    动画的起始位置
     * @param endPoint      动画的结束位置
     * @param animStartTime 动画的延迟时间
     */
    private void singleStarAnim(final ImageView view, PointF startPoint, PointF endPoint, long animStartTime) {
        // Plays X and Y translation and a turn from 180 to 0 degrees together over 1 second, after
        // the given delay. The view is made visible only when the set actually starts, so it keeps
        // its layout visibility during the delay, and it ends with a scale pulse.
        final AnimatorSet set = new AnimatorSet();
        // X animates from the start x plus the px_20 dimension to the gap between the two points.
        // For a start x of 100, an end x of 300 and px_20 resolving to 20, it goes from 120 to
        // 200.
        ObjectAnimator moveAnim = ObjectAnimator.ofFloat(view, "translationX", startPoint.x + mContext.getResources().getDimension(R.dimen.px_20), endPoint.x - startPoint.x);
        ObjectAnimator moveAnim1 = ObjectAnimator.ofFloat(view, "translationY", startPoint.y, endPoint.y - startPoint.y);
        ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(view, "rotation", 180f, 0f);
        set.playTogether(moveAnim, moveAnim1, rotateAnim);
        set.setDuration(1000);
        set.setStartDelay(animStartTime);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                showScaleAnim(view);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        set.start();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (GyMediaPlayManager.getInstance().isPlaying()) {
            GyMediaPlayManager.getInstance().stopMedia();
        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ((BaseFragmentActivity) mContext).getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                GyMediaPlayManager.getInstance().playMedia(mContext, R.raw.jump_frog_complete, false);
            }
        }, 200);

        ((BaseFragmentActivity) mContext).getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // An audioId of 0 means no sound, which is what star counts other than 1, 2 or 3
                // produce.
                int audioId = 0;
                switch (startNum) {
                    case 1:
                        audioId = R.raw.jump_frog_good;
                        break;
                    case 2:
                        audioId = R.raw.jump_frog_good_job;
                        break;
                    case 3:
                        audioId = R.raw.jump_frog_excellent;
                        break;
                    default:
                        break;
                }
                // The isShowing check skips the praise sound if the dialog was closed during the
                // 4.2 second wait. The 200 ms completion sound has no such check.
                if (audioId != 0 && isShowing()) {
                    GyMediaPlayManager.getInstance().playMedia(mContext, audioId, false);
                }
            }
        }, 4200);

    }

    @Override
    public void onClick(View v) {
        if (v == mBtnReplay) {
            if (replayBtnListener != null) {
                replayBtnListener.onClick(v);
            }
        } else if (v == mBtnNext) {
            if (nextBtnListener != null) {
                nextBtnListener.onClick(v);
            }
        } else if (v == outSideLayout) {
            if (outsideClickListener != null) {
                outsideClickListener.onClick(v);
            }
        }
        dismiss();
    }

    public void setNextBtnListener(View.OnClickListener listener) {
        nextBtnListener = listener;
    }

    public void setReplayBtnListener(View.OnClickListener listener) {
        replayBtnListener = listener;
    }

    @Override
    public void show() {
        ((BaseFragmentActivity) mContext).getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showGetStarAnim(startNum);
            }
        }, 200);
        super.show();
    }

    public void showNextButton(boolean show){
        // Hiding with GONE also removes the button from the layout rather than only making it
        // invisible.
        mBtnNext.setVisibility(show?View.VISIBLE:View.GONE);
    }
}
