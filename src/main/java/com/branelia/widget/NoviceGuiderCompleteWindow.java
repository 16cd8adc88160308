package com.branelia.widget;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branelia.manager.GyMediaPlayManager;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

/**
 * Description  :新手训练营完成界面
 */
public class NoviceGuiderCompleteWindow extends PopupWindow {
    private Context mContext;
    @BindView(R.id.novice_complete_light_img)
    ImageView noviceCompleteLightImg;
    @BindView(R.id.novice_complete_get_start_btn)
    ImageView noviceCompleteGetStartBtn;
    @BindView(R.id.novice_complete_medal_img)
    ImageView medalImg;

    /**
     * Private: instances come only from showWindow.
     */
    private NoviceGuiderCompleteWindow(Context context) {
        mContext = context;

        init();
    }

    private void init() {
        // The flag is written as soon as the window is built, before it is shown or dismissed.
        SharedPreferencesUtils.putBoolean("novice_training", true);

        View contentView = LayoutInflaterUtils.inflate(mContext, R.layout.window_novice_guider_complete);
        setContentView(contentView);
        // Must follow setContentView and precede the click listener, since it fills the three
        // image fields.
        ButterKnife.bind(this, contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable());

        noviceCompleteGetStartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the completion clip started in showWindow if it is still playing, then
                // closes.
                if (GyMediaPlayManager.getInstance().isPlaying()) {
                    GyMediaPlayManager.getInstance().stopMedia();
                }

                dismiss();
            }
        });

        showLightAnim();
        showMedalAnim();
    }

    /**
     * 光环结束动画
     */
    private void showLightAnim() {
        // One full turn about the image's centre every 15000 ms, repeated forever; the linear
        // interpolator keeps the speed constant.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(15000);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        noviceCompleteLightImg.startAnimation(rotateAnimation);
    }

    /**
     * 徽章结束动画
     */
    private void showMedalAnim() {
        // Both axes scale together through 1.0, 1.5, 1.3 and 1.2 over 1000 ms, with each step
        // about 333 ms, and end at 1.2.
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(medalImg, "scaleX", 1.0f, 1.5f, 1.3f, 1.2f);
        objectAnimatorX.setDuration(1000);
        objectAnimatorX.start();
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(medalImg, "scaleY", 1.0f, 1.5f, 1.3f, 1.2f);
        objectAnimatorY.setDuration(1000);
        objectAnimatorY.start();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Builds the window, attaches the dismiss listener, shows it centred on the activity's root
     * view, then starts the completion clip without looping. The context must be an Activity, as
     * the cast requires.
     */
    public static void showWindow(Context context, OnDismissListener dismissListener) {
        NoviceGuiderCompleteWindow noviceGuiderCompleteWindow = new NoviceGuiderCompleteWindow(context);
        noviceGuiderCompleteWindow.setOnDismissListener(dismissListener);
        noviceGuiderCompleteWindow.showAtLocation(((Activity) context).getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);
        GyMediaPlayManager.getInstance().playMedia(context, R.raw.novice_guide_notice19, false);
    }
}
