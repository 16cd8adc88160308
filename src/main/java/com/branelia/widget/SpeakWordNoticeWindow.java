/*
 * A full-screen popup that loops a hand-and-light guide animation over one target spot and waits
 * for a tap there. showWindow builds the window, attaches the caller's listener to the click spot,
 * centres it over the activity's root view and plays a sound. The constructor inflates the layout,
 * binds the annotated views, starts the animation and passes fixed sizes to the GuideView. dismiss
 * cancels the shared animator set before closing.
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
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branelia.manager.GyMediaPlayManager;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

public class SpeakWordNoticeWindow extends PopupWindow {

    private Context context;
    /**
     * Created once during construction and kept so that dismiss can stop the endless animators.
     */
    private AnimatorSet animatorSet;

    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.novice_guider_light_img)
    ImageView guiderLightImg;
    @BindView(R.id.novice_guider_hand_img)
    ImageView guideHandImg;
    @BindView(R.id.speak_word_force_click_position)
    ImageView clickPosition;
    @BindView(R.id.guide_view)
    GuideView guideView;

    public SpeakWordNoticeWindow(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        View view = LayoutInflaterUtils.inflate(this.context, R.layout.window_speak_word_notice);
        this.setContentView(view);
        // Binding must come before showGuideAnim and setTargetData below, since both use the bound
        // fields.
        ButterKnife.bind(this, view);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new ColorDrawable());

        showGuideAnim();

        // getDimension returns pixels as floats. The four values are cut down to int and passed to
        // setTargetData in the order w, h, t, l.
        int w = (int)context.getResources().getDimension(R.dimen.px_436);
        int h = (int)context.getResources().getDimension(R.dimen.px_306);
        int t = (int)context.getResources().getDimension(R.dimen.px_43);
        int l = (int)context.getResources().getDimension(R.dimen.px_210);
        guideView.setTargetData(w, h, t, l);
    }

    /**
     * Every animator repeats forever, so the animation runs until dismiss cancels the set.
     */
    private void showGuideAnim() {
        animatorSet = new AnimatorSet();

        // On both axes the translation runs 50, 0, 50. The hand rests offset by 50 px right and
        // down, reaches its layout position mid-cycle, and moves back.
        ObjectAnimator guideHandAnim1 = ObjectAnimator.ofFloat(guideHandImg, "translationX", new float[]{50,0,50});
        guideHandAnim1.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator guideHandAnim2 = ObjectAnimator.ofFloat(guideHandImg, "translationY", new float[]{50,0,50});
        guideHandAnim2.setRepeatCount(ValueAnimator.INFINITE);
        // The light grows to 1.5 times its size and back. At the same time its alpha rises from
        // 0.5 to 1.0 and falls again.
        ObjectAnimator guideLightAnimScaleX = ObjectAnimator.ofFloat(guiderLightImg, "scaleX", new float[]{1.0f,1.5f,1.0f});
        guideLightAnimScaleX.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator guideLightAnimScaleY = ObjectAnimator.ofFloat(guiderLightImg, "scaleY", new float[]{1.0f,1.5f,1.0f});
        guideLightAnimScaleY.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator guideLightAnimAlpa = ObjectAnimator.ofFloat(guiderLightImg, "alpha", new float[]{0.5f,1.0f,0.5f});
        guideLightAnimAlpa.setRepeatCount(ValueAnimator.INFINITE);

        // Duration and interpolator set on the set apply to every child. Each cycle therefore
        // takes 1600 ms: 800 ms out and 800 ms back at constant speed.
        animatorSet.setDuration(1600);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.playTogether(guideHandAnim1, guideHandAnim2, guideLightAnimScaleX, guideLightAnimScaleY, guideLightAnimAlpa);
        animatorSet.start();
    }

    @Override
    public void dismiss() {
        // Cancelling first stops the infinite animators from running on after the popup is gone.
        animatorSet.cancel();
        super.dismiss();
    }

    public void setGuideTargetClickListener(final View.OnClickListener listener) {
        // With a null listener nothing is attached, so tapping the spot neither calls anything nor
        // closes the window.
        if (listener != null) {
            clickPosition.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The caller's listener runs before the window closes.
                    listener.onClick(v);
                    dismiss();
                }
            });
        }
    }

    public static void showWindow(Context context, View.OnClickListener listener) {
        SpeakWordNoticeWindow window = new SpeakWordNoticeWindow(context);
        window.setGuideTargetClickListener(listener);
        // The context must be an Activity, because it is cast to reach its decor view. The popup
        // is anchored there at the centre with no offset.
        window.showAtLocation(((Activity)context).getWindow().getDecorView().getRootView(), Gravity.CENTER, 0,0);
        GyMediaPlayManager.getInstance().playMedia(context, R.raw.novice_guide_notice5, false);
    }

}
