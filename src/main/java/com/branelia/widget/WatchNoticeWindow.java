/*
 * Full-screen popup guide in which a hand image slides and a light image pulses in an endless loop
 * until the popup closes. showNoticeWindow builds the window, shows it centred over the activity's
 * root view and starts a notice sound through GyMediaPlayManager. The constructor inflates the
 * layout, binds the views, starts the animation and wires the tap target, in that order. Tapping
 * clickPosition forwards the click to the caller's listener, stops any playing media and
 * dismisses, and dismiss also cancels the animation.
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
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branelia.manager.GyMediaPlayManager;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

public class WatchNoticeWindow extends PopupWindow {

    private Context mContext;
    private AnimatorSet lightAnimatorSet;
    View.OnClickListener mListener;

    @BindView(R.id.watch_notice_position)          ImageView    clickPosition;
    @BindView(R.id.novice_guider_light_img)        ImageView    guiderLightImg;
    @BindView(R.id.novice_guider_hand_img)         ImageView    guideHandImg;

    public WatchNoticeWindow(Context context, View.OnClickListener listener){
        mContext = context;
        mListener = listener;
        init();
    }

    private void init(){
        View rootView = LayoutInflaterUtils.inflate(mContext, R.layout.window_watch_notice);
        setContentView(rootView);
        // Must run before showGuideAnim and the click wiring below, which use the bound fields and
        // would otherwise see null views.
        ButterKnife.bind(this, rootView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        showGuideAnim();
        clickPosition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener!=null) {
                    mListener.onClick(v);
                }
                // Stops whatever is playing, including the notice sound started by
                // showNoticeWindow.
                if (GyMediaPlayManager.getInstance().isPlaying()) {
                    GyMediaPlayManager.getInstance().stopMedia();
                }
                dismiss();
            }
        });
    }

    private void showGuideAnim(){
        lightAnimatorSet = new AnimatorSet();
        // Each cycle moves the hand from an offset of (50, 50) to (0, 0) and back, while the light
        // scales 1 to 1.5 to 1 and fades 0.5 to 1 to 0.5.
        ObjectAnimator trasAnim2 = ObjectAnimator.ofFloat(guideHandImg, "translationX",  50, 0, 50);
        trasAnim2.setRepeatCount(Animation.INFINITE);
        ObjectAnimator trasAnim3 = ObjectAnimator.ofFloat(guideHandImg, "translationY", 50, 0, 50);
        trasAnim3.setRepeatCount(Animation.INFINITE);
        ObjectAnimator lightScaleXAnim = ObjectAnimator.ofFloat(guiderLightImg, "scaleX", 1,1.5f,1);
        lightScaleXAnim.setRepeatCount(Animation.INFINITE);
        ObjectAnimator lightScaleYAnim = ObjectAnimator.ofFloat(guiderLightImg, "scaleY", 1,1.5f,1);
        lightScaleYAnim.setRepeatCount(Animation.INFINITE);

        ObjectAnimator lightAlphaAnim = ObjectAnimator.ofFloat(guiderLightImg, "alpha", 0.5f,1,0.5f);
        lightAlphaAnim.setRepeatCount(Animation.INFINITE);
        // The set's duration applies to every child, so one cycle lasts 1600 ms; with linear
        // timing the hand reaches (0, 0) at 800 ms. The children repeat forever, so the set never
        // ends on its own.
        lightAnimatorSet.setDuration(1600);
        lightAnimatorSet.setInterpolator(new LinearInterpolator());
        lightAnimatorSet.playTogether(trasAnim2, trasAnim3, lightScaleXAnim, lightScaleYAnim, lightAlphaAnim);
        lightAnimatorSet.start();
    }

    @Override
    public void dismiss() {
        // Always non-null here, since the constructor starts the set before the window can be
        // shown or dismissed.
        lightAnimatorSet.cancel();
        super.dismiss();
    }

    public static void showNoticeWindow(Context context, View.OnClickListener clickListener, OnDismissListener dismissListener){
        WatchNoticeWindow noticeWindow = new WatchNoticeWindow(context, clickListener);
        // An empty ColorDrawable gives the popup a transparent background.
        noticeWindow.setBackgroundDrawable(new ColorDrawable());
        noticeWindow.setOnDismissListener(dismissListener);
        // The context must be an Activity; any other context fails this cast.
        noticeWindow.showAtLocation(((Activity)context).getWindow().getDecorView().getRootView(), Gravity.CENTER,0,0);
        GyMediaPlayManager.getInstance().playMedia(context, R.raw.novice_guide_notice3, false);
    }


}
