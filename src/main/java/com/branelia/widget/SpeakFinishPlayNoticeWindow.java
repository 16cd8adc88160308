/*
 * Shows a full-screen guide popup with a pulsing light and a moving hand aimed at one tap target,
 * and waits for the user to tap it. The constructor inflates the layout, binds the views, starts
 * the looping animation and gives guideView a target size and touch point. showWindow attaches the
 * tap handler, shows the popup centered over the activity and starts playing a raw audio resource.
 * A tap on clickPosition stops any playing media, runs the caller's listener and dismisses.
 * dismiss also cancels the animation, which would otherwise loop without end.
 */
package com.branelia.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branelia.manager.GyMediaPlayManager;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

public class SpeakFinishPlayNoticeWindow extends PopupWindow {

    @BindView(R.id.novice_guider_light_img)
    ImageView guiderLightImg;
    @BindView(R.id.novice_guider_hand_img)
    ImageView guideHandImg;
    /**
     * The only view given a click handler; tapping it is what ends the guide.
     */
    @BindView(R.id.speak_word_force_click_position)
    ImageView clickPosition;
    @BindView(R.id.guide_view)
    GuideView guideView;

    private Context context;
    /**
     * Created in the constructor and never replaced, so dismiss always has an animation to cancel.
     */
    private AnimatorSet animatorSet;

    public SpeakFinishPlayNoticeWindow(Context context) {
        this.context = context;
        init();
    }

    private void init(){
        View contentView = LayoutInflaterUtils.inflate(context, R.layout.window_speak_finish_play_notice);
        setContentView(contentView);
        // Must run before showGuideAnim and the guideView call below, because both read the bound
        // fields, which stay null until now.
        ButterKnife.bind(this, contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // An empty ColorDrawable has color 0 and draws nothing, so only the layout's own content
        // shows across the full screen.
        setBackgroundDrawable(new ColorDrawable());

        // The animation starts here, before the window is shown, and runs until dismiss cancels
        // it.
        showGuideAnim();
        // getDimension returns a float in pixels for the current display; the cast truncates
        // toward zero, so 120.9 becomes 120.
        int targetWidth = (int) context.getResources().getDimension(R.dimen.px_120);
        int targetHeight = (int) context.getResources().getDimension(R.dimen.px_120);
        int touchX = (int) context.getResources().getDimension(R.dimen.px_90);
        int touchY = (int) context.getResources().getDimension(R.dimen.px_470);
        guideView.setTargetData(targetWidth, targetHeight, touchX, touchY);
    }

    private void showGuideAnim(){
        animatorSet = new AnimatorSet();
        // Values are pixels. The hand starts 50 right and 50 down, reaches its laid-out position
        // halfway through, and returns. With linear timing over 1600 ms, both offsets are 25 at
        // 400 ms.
        ObjectAnimator transXAnim = ObjectAnimator.ofFloat(guideHandImg,"translationX",50,0, 50);
        transXAnim.setRepeatCount(ValueAnimator.INFINITE);

        ObjectAnimator transYAnim = ObjectAnimator.ofFloat(guideHandImg,"translationY",50,0, 50);
        transYAnim.setRepeatCount(ValueAnimator.INFINITE);


        // The light grows from 1 to 1.5 times its size and back while alpha goes 0.5 to 1 to 0.5.
        // It is largest and fully opaque at 800 ms, as the hand reaches its rest position.
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(guiderLightImg, "scaleX", 1,1.5f, 1);
        scaleXAnim.setRepeatCount(ValueAnimator.INFINITE);

        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(guiderLightImg, "scaleY", 1,1.5f,1);
        scaleYAnim.setRepeatCount(ValueAnimator.INFINITE);

        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(guiderLightImg, "alpha", 0.5f,1,0.5f);
        alphaAnim.setRepeatCount(ValueAnimator.INFINITE);
        // The set's duration applies to each child, so every animator takes 1600 ms per pass.
        // Because each child repeats indefinitely, the set never finishes on its own.
        animatorSet.setDuration(1600);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.playTogether(transXAnim, transYAnim, scaleXAnim, scaleYAnim, alphaAnim);
        animatorSet.start();
    }

    @Override
    public void dismiss() {
        // Without this cancel, the infinite animators would keep running on the views after the
        // popup is gone.
        animatorSet.cancel();
        super.dismiss();
    }

    public static void showWindow(final Context context, View.OnClickListener onClickListener){
        SpeakFinishPlayNoticeWindow window = new SpeakFinishPlayNoticeWindow(context);
        window.setGuideTargetClickListener(onClickListener);
        // context must be an Activity, or the cast throws ClassCastException. The listener is
        // attached before showing, so a tap works as soon as the window is visible.
        window.showAtLocation(((Activity)context).getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);
        // Audio starts only after the window is on screen.
        GyMediaPlayManager.getInstance().playMedia(context,R.raw.novice_guide_notice12,false);
    }


    public void setGuideTargetClickListener(final View.OnClickListener listener){
        // With a null listener no handler is set, and taps on clickPosition do nothing.
        if (listener!=null){
            clickPosition.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stops the guide audio only if it is still playing, before the caller's
                    // listener runs.
                    if (GyMediaPlayManager.getInstance().isPlaying()){
                        GyMediaPlayManager.getInstance().stopMedia();
                    }
                    // The listener runs while the popup is still showing. dismiss follows, which
                    // also cancels the animation.
                    listener.onClick(v);
                    dismiss();
                }
            });
        }
    }
}
