/*
 * Shows a full-screen guide popup over an activity. Building the window inflates the layout, binds
 * the views, starts a looping pulse on the hand and glow images and gives GuideView four target
 * dimensions. showWindow builds the window, wires the tap target, shows it centered on the
 * activity's root view and starts an audio clip. A tap on the target calls the caller's listener,
 * stops the audio if it is still playing, cancels the animation and closes the popup.
 */
package com.branelia.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branelia.manager.GyMediaPlayManager;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

public class QuizNoticeWindow extends PopupWindow {

    @BindView(R.id.novice_guider_hand_img)
    ImageView guideHandImg;
    @BindView(R.id.novice_guider_light_img)
    ImageView guiderLightImg;
    @BindView(R.id.speak_word_force_click_position)
    ImageView clickPosition;
    @BindView(R.id.guide_view)
    GuideView guideView;
    private Context context;
    private AnimatorSet set;

    public QuizNoticeWindow(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        View view = LayoutInflaterUtils.inflate(context, R.layout.window_quiz_notice);
        setContentView(view);
        // Binding has to come before showGuideAnim and the guideView call below, because both read
        // the bound fields.
        ButterKnife.bind(this, view);

        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        // A ColorDrawable made with no color is transparent, so the popup gets a background with
        // nothing visible.
        setBackgroundDrawable(new ColorDrawable());
        showGuideAnim();
        // Each dimension resource is read as a float pixel value and truncated to int before it
        // goes to setTargetData.
        guideView.setTargetData((int) context.getResources().getDimension(R.dimen.px_657)
                , (int) context.getResources().getDimension(R.dimen.px_383)
                , (int) context.getResources().getDimension(R.dimen.px_36)
                , (int) context.getResources().getDimension(R.dimen.px_170));
    }


    /**
     * 引导提示动画
     */
    private void showGuideAnim() {
        set = new AnimatorSet();
        // The hand moves 50px right and down to its resting spot and back again, while the glow
        // grows to 1.5x and brightens from half to full opacity.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(guideHandImg, "translationX", new float[]{50, 0, 50});
        translationX.setRepeatCount(ObjectAnimator.INFINITE);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(guideHandImg, "translationY", new float[]{50, 0, 50});
        translationY.setRepeatCount(ObjectAnimator.INFINITE);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(guiderLightImg, "scaleX", new float[]{1f, 1.5f, 1f});
        scaleX.setRepeatCount(ObjectAnimator.INFINITE);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(guiderLightImg, "scaleY", new float[]{1f, 1.5f, 1f});
        scaleY.setRepeatCount(ObjectAnimator.INFINITE);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(guiderLightImg, "alpha", new float[]{.5f, 1f, .5f});
        alpha.setRepeatCount(ObjectAnimator.INFINITE);

        // The set's duration applies to every child, so one 50→0→50 cycle takes 1600 ms; each
        // child repeats forever, so the loop runs until it is cancelled.
        set.setDuration(1600);
        set.setInterpolator(new LinearInterpolator());

        set.playTogether(translationX, translationY, scaleX, scaleY, alpha);
        set.start();
    }

    public static void showWindow(Context context, View.OnClickListener listener) {
        QuizNoticeWindow window = new QuizNoticeWindow(context);
        window.setGuideTargetClickListener(listener);
        // The context must be an Activity, or this cast throws ClassCastException.
        window.showAtLocation(((Activity)context).getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);
        GyMediaPlayManager.getInstance().playMedia(context, R.raw.novice_guide_notice18,false);
    }

    public void setGuideTargetClickListener(final View.OnClickListener listener) {
        clickPosition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                if( GyMediaPlayManager.getInstance().isPlaying() ) {
                    GyMediaPlayManager.getInstance().stopMedia();
                }
                // Cancelling stops the endlessly repeating animators, which would otherwise keep
                // running after the popup closes.
                set.cancel();
                dismiss();
            }
        });
    }
}
