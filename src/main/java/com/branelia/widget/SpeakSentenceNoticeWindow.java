/*
 * Shows a full-screen, transparent popup over an Activity that marks one fixed tap target with a
 * hand moving diagonally and a pulsing light, and plays a raw audio resource. Construction
 * inflates the layout, binds the views, starts the looping animation and sets the target
 * dimensions. showWindow then attaches the click handler, shows the popup and starts the audio.
 * dismiss cancels the shared AnimatorSet before closing.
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

public class SpeakSentenceNoticeWindow extends PopupWindow {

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

    public SpeakSentenceNoticeWindow(Context c){

        this.context = c;
        init();
    }

    private void init(){
        View view = LayoutInflaterUtils.inflate(context,R.layout.window_speak_sentence_notice);
        setContentView(view);
        // Binding has to come before showGuideAnim and setTargetData, which both read the bound
        // fields.
        ButterKnife.bind(this,view);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The default ColorDrawable color is 0, which gives a fully transparent background.
        setBackgroundDrawable(new ColorDrawable());

        showGuideAnim();


        // Four dimension resources are cast to int, dropping any fraction, and handed to
        // guideView. clickPosition keeps the size and position set in the layout file.
        guideView.setTargetData((int)context.getResources().getDimension(R.dimen.px_436)
                ,(int)context.getResources().getDimension(R.dimen.px_306)
                ,(int) context.getResources().getDimension(R.dimen.px_468),(int)context.getResources().getDimension(R.dimen.px_210));
    }

    private void showGuideAnim(){
        animatorSet = new AnimatorSet();

        // Both translations run 50, 0, 50 over the same 1600 ms. The hand travels 50 px up and 50
        // px left over 800 ms, then returns.
        ObjectAnimator handTransXAnimator = ObjectAnimator.ofFloat(guideHandImg,"translationX", 50, 0, 50);
        handTransXAnimator .setRepeatCount(ObjectAnimator.INFINITE);
        ObjectAnimator handTransXYAnimator = ObjectAnimator.ofFloat(guideHandImg,"translationY", 50, 0, 50);
        handTransXYAnimator .setRepeatCount(ObjectAnimator.INFINITE);

        //图片放大缩小 和 透明度动画
        ObjectAnimator lightScaleXAnimator = ObjectAnimator.ofFloat(guiderLightImg,"scaleX", 1f,1.5f,1f);
        lightScaleXAnimator .setRepeatCount(ObjectAnimator.INFINITE);
        ObjectAnimator lightScaleYAnimator = ObjectAnimator.ofFloat(guiderLightImg,"scaleY", 1f,1.5f,1f);
        lightScaleYAnimator .setRepeatCount(ObjectAnimator.INFINITE);
        ObjectAnimator lightAlphaY = ObjectAnimator.ofFloat(guiderLightImg,"alpha", 0.5f,1f,0.5f);
        lightAlphaY .setRepeatCount(ObjectAnimator.INFINITE);

        animatorSet.setDuration (1600);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.playTogether(handTransXAnimator,handTransXYAnimator,lightScaleXAnimator,lightScaleYAnimator,lightAlphaY);
        animatorSet.start();
    }

    @Override
    public void dismiss() {
        animatorSet.cancel();
        super.dismiss();
    }

    /**
     * context must be an Activity, because it is cast to reach the decor view that anchors the
     * popup at the screen center.
     */
    public static void showWindow(Context context,View.OnClickListener listener){
        SpeakSentenceNoticeWindow window = new SpeakSentenceNoticeWindow(context);
        window.setGuideTargetClickListener(listener);
        window.showAtLocation(((Activity)context).getWindow().getDecorView().getRootView(), Gravity.CENTER,0,0);
        GyMediaPlayManager.getInstance().playMedia(context, R.raw.novice_guide_notice8,false);
    }

    public void setGuideTargetClickListener(final View.OnClickListener listener){
        // With a null listener no click handler is set, so a tap on clickPosition does not dismiss
        // the window. A tap never stops the audio here.
        if (listener != null) {
            clickPosition.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v);
                    dismiss();
                }
            });
        }
    }
}
