/*
 * Shows a full-screen, transparent popup over an Activity that points at one tap target with a
 * looping hand and a pulsing light, plays a raw audio resource, and closes when that target is
 * tapped. showWindow sets the order: construct (inflate, bind views, start the animation), attach
 * the click handler, place the target for the given type, show the popup, then play the audio. The
 * AnimatorSet field is shared between showGuideAnim, which starts it, and dismiss, which cancels
 * it.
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
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branelia.manager.GyMediaPlayManager;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

public class SpeakRecordNoticeWindow extends PopupWindow {


    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.novice_guider_tips_view)
    ImageView tipsView;
    @BindView(R.id.novice_guider_light_img)
    ImageView guiderLightImg;
    @BindView(R.id.novice_guider_hand_img)
    ImageView guideHandImg;
    @BindView(R.id.speak_word_force_click_position)
    ImageView clickPosition;
    @BindView(R.id.guide_view)
    GuideView guideView;


    /**
     * Used for resource lookups in setType.
     */
    private Context context;
    private AnimatorSet animatorSet;


    public SpeakRecordNoticeWindow(Context c){

        this.context = c;
        init();
    }


    private void init(){
        View view = LayoutInflaterUtils.inflate(context,R.layout.window_speak_record_notice);
        setContentView(view);
        // Fills the @BindView fields from the inflated view. This must run before showGuideAnim
        // and setType, which read those fields.
        ButterKnife.bind(this,view);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A ColorDrawable built with no color has color 0, so the popup background is fully
        // transparent.
        setBackgroundDrawable(new ColorDrawable());

        // All animators repeat forever, until dismiss cancels them.
        showGuideAnim();
    }


    /**
     * For type 0, the same four dimensions passed to guideView also set clickPosition's width,
     * height, left margin and top margin, so the tappable area matches what guideView receives.
     * Any other value only calls guideView.setTargetData, and clickPosition, the light, the hand
     * and the tips keep their layout-file placement.
     */
    private void setType(int type){

        //0 是单词模式
        if (type == 0){

            guideView.setTargetData((int)context.getResources().getDimension(R.dimen.px_110)
            ,(int)context.getResources().getDimension(R.dimen.px_132)
            , (int)context.getResources().getDimension(R.dimen.px_1130),(int)context.getResources().getDimension(R.dimen.px_533));

            // The cast holds only while these views sit in a RelativeLayout. Edited margins take
            // effect only through setLayoutParams.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)guiderLightImg.getLayoutParams();
            lp.rightMargin = (int)context.getResources().getDimension(R.dimen.px_15);
            lp.bottomMargin = (int)context.getResources().getDimension(R.dimen.px_50);
            guiderLightImg.setLayoutParams(lp);

            RelativeLayout.LayoutParams hp = (RelativeLayout.LayoutParams)guideHandImg.getLayoutParams();
            hp.rightMargin = (int)context.getResources().getDimension(R.dimen.px_113);
            hp.bottomMargin = (int)context.getResources().getDimension(R.dimen.px_25);
            guideHandImg.setLayoutParams(hp);

            RelativeLayout.LayoutParams cp = (RelativeLayout.LayoutParams)clickPosition.getLayoutParams();
            cp.width =  (int)context.getResources().getDimension(R.dimen.px_110);
            cp.height = (int)context.getResources().getDimension(R.dimen.px_132);
            cp.leftMargin = (int)context.getResources().getDimension(R.dimen.px_1130);
            cp.topMargin = (int)context.getResources().getDimension(R.dimen.px_533);
            clickPosition.setLayoutParams(cp);

            //改变一下tips的位置
            RelativeLayout.LayoutParams tp = (RelativeLayout.LayoutParams)tipsView.getLayoutParams();
            tp.bottomMargin = (int)context.getResources().getDimension(R.dimen.px_200);
            tipsView.setLayoutParams(tp);
        }
        else {
            //语句模式
            guideView.setTargetData((int)context.getResources().getDimension(R.dimen.px_66)
                    ,(int)context.getResources().getDimension(R.dimen.px_88)
                    ,(int)context.getResources().getDimension(R.dimen.px_1040),(int)context.getResources().getDimension(R.dimen.px_603));
        }
    }

    private void showGuideAnim(){
        animatorSet = new AnimatorSet();

        // The keyframes are -50, 0, -50 on a linear 1600 ms cycle. The hand moves 50 px right over
        // 800 ms and then back, ending where it started, so each repeat joins smoothly.
        ObjectAnimator handTransXAnimator = ObjectAnimator.ofFloat(guideHandImg,"translationX", -50, 0, -50);
        handTransXAnimator .setRepeatCount(ObjectAnimator.INFINITE);

        //图片放大缩小 和 透明度动画
        ObjectAnimator lightScaleXAnimator = ObjectAnimator.ofFloat(guiderLightImg,"scaleX", 1f,1.5f,1f);
        lightScaleXAnimator .setRepeatCount(ObjectAnimator.INFINITE);
        ObjectAnimator lightScaleYAnimator = ObjectAnimator.ofFloat(guiderLightImg,"scaleY", 1f,1.5f,1f);
        lightScaleYAnimator .setRepeatCount(ObjectAnimator.INFINITE);
        ObjectAnimator lightAlphaY = ObjectAnimator.ofFloat(guiderLightImg,"alpha", 0.5f,1f,0.5f);
        lightAlphaY .setRepeatCount(ObjectAnimator.INFINITE);

        // The set's duration replaces each child's, so all four animators share one cycle. At 800
        // ms the light reaches 1.5x scale and full alpha, in step with the hand at its rightmost
        // point.
        animatorSet.setDuration (1600);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.playTogether(handTransXAnimator,lightScaleXAnimator,lightScaleYAnimator,lightAlphaY);
        animatorSet.start();
    }

    @Override
    public void dismiss() {
        // animatorSet is never null here because init always builds it before any dismiss can
        // happen.
        animatorSet.cancel();
        super.dismiss();
    }


    /**
     * context must be an Activity, because it is cast to reach the decor view that anchors the
     * popup. setType runs before showAtLocation, so the target is placed before the popup appears.
     */
    public static void showWindow(Context context,int type,View.OnClickListener listener){
        SpeakRecordNoticeWindow window = new SpeakRecordNoticeWindow(context);
        window.setGuideTargetClickListener(listener);
        window.setType(type);
        window.showAtLocation(((Activity)context).getWindow().getDecorView().getRootView(), Gravity.CENTER,0,0);
        GyMediaPlayManager.getInstance().playMedia(context, R.raw.novice_guide_notice6,false);
    }

    public void setGuideTargetClickListener(final View.OnClickListener listener){
        clickPosition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On tap, this stops the audio if it is still playing, then runs the caller's
                // listener, then closes the window. A null listener still leads to dismiss.
                if (GyMediaPlayManager.getInstance().isPlaying()){
                    GyMediaPlayManager.getInstance().stopMedia();
                }

                if (listener != null) {
                    listener.onClick(v);
                }
                dismiss();
            }
        });
    }
}
