/*
 * Shows a full-screen, transparent popup over an Activity that highlights one tap target with a
 * hand sliding sideways and a pulsing light, and plays a raw audio resource. The constructor
 * inflates, binds, starts the looping animation and passes the target dimensions to guideView.
 * showWindow attaches the click handler, shows the popup, then starts the audio. Tapping the
 * target stops that audio if it is still playing, runs the listener and dismisses the popup, which
 * cancels the animation.
 */
package com.branelia.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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

public class SpeakShowWordNoticeWindow extends PopupWindow {


    @BindView(R.id.novice_guider_light_img)
    ImageView guiderLightImg;
    @BindView(R.id.novice_guider_hand_img)
    ImageView guideHandImg;
    @BindView(R.id.speak_word_force_click_position)
    ImageView clickPosition;
    @BindView(R.id.guide_view)
    GuideView guideView;

    private Context context;
    private AnimatorSet animatorSet;

    public SpeakShowWordNoticeWindow(Context c){
        this.context = c;
        init();
    }

    private void init(){
        View view = LayoutInflaterUtils.inflate(context,R.layout.window_speak_show_word_notice);
        setContentView(view);
        // This must come before showGuideAnim and setTargetData, which use the bound views.
        ButterKnife.bind(this,view);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable());

        showGuideAnim();

        // The four dimension values are cast to int, dropping any fraction, before guideView
        // receives them.
        guideView.setTargetData((int)context.getResources().getDimension(R.dimen.px_170)
                ,(int)context.getResources().getDimension(R.dimen.px_80)
                ,(int) context.getResources().getDimension(R.dimen.px_555),(int)context.getResources().getDimension(R.dimen.px_590));
    }

    private void showGuideAnim(){
        animatorSet = new AnimatorSet();

        // The keyframes are -50, 0, -50 over the set's 1600 ms. The hand slides 50 px right in the
        // first 800 ms and back in the next, matching the light's peak of 1.5x scale and full
        // alpha.
        ObjectAnimator handTransXAnimator = ObjectAnimator.ofFloat(guideHandImg,"translationX", -50, 0, -50);
        handTransXAnimator .setRepeatCount(ObjectAnimator.INFINITE);

        //图片放大缩小 和 透明度动画
        ObjectAnimator lightScaleXAnimator = ObjectAnimator.ofFloat(guiderLightImg,"scaleX", 1f,1.5f,1f);
        lightScaleXAnimator .setRepeatCount(ObjectAnimator.INFINITE);
        ObjectAnimator lightScaleYAnimator = ObjectAnimator.ofFloat(guiderLightImg,"scaleY", 1f,1.5f,1f);
        lightScaleYAnimator .setRepeatCount(ObjectAnimator.INFINITE);
        ObjectAnimator lightAlphaY = ObjectAnimator.ofFloat(guiderLightImg,"alpha", 0.5f,1f,0.5f);
        lightAlphaY .setRepeatCount(ObjectAnimator.INFINITE);

        animatorSet.setDuration (1600);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.playTogether(handTransXAnimator,lightScaleXAnimator,lightScaleYAnimator,lightAlphaY);
        animatorSet.start();
    }

    @Override
    public void dismiss() {
        animatorSet.cancel();
        super.dismiss();
    }

    /**
     * The Activity cast is needed to reach the decor view. The listener is attached before
     * showAtLocation, so the target responds as soon as the popup appears.
     */
    public static void showWindow(Context context,View.OnClickListener listener){
        SpeakShowWordNoticeWindow window = new SpeakShowWordNoticeWindow(context);
        window.setGuideTargetClickListener(listener);
        window.showAtLocation(((Activity)context).getWindow().getDecorView().getRootView(), Gravity.CENTER,0,0);
        GyMediaPlayManager.getInstance().playMedia(context, R.raw.novice_guide_notice10,false);
    }

    public void setGuideTargetClickListener(final View.OnClickListener listener){
       // A null listener leaves clickPosition without a handler, so a tap there neither stops the
       // audio nor dismisses the window.
       if (listener != null) {
           clickPosition.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // The audio is stopped before the listener runs, so any sound the listener
                   // starts is not cut off by this step.
                   if (GyMediaPlayManager.getInstance().isPlaying()){
                       GyMediaPlayManager.getInstance().stopMedia();
                   }

                   listener.onClick(v);
                   dismiss();
               }
           });
       }
    }
}
