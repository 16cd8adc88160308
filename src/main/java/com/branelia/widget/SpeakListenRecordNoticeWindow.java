/*
 * Full-screen popup that shows a looping hand-and-glow animation over a clickable image and runs a
 * caller's action when that image is tapped. showWindow builds the window; the constructor
 * inflates the layout, binds the views, starts the animation and passes four dimensions to
 * GuideView. showWindow then attaches the click handler, shows the popup and starts an audio clip
 * through the shared GyMediaPlayManager. A tap stops that audio if it is still playing, runs the
 * listener and dismisses. dismiss cancels the animation before closing.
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

public class SpeakListenRecordNoticeWindow extends PopupWindow {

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
    private Context context;
    /**
     * Kept so dismiss can cancel the endlessly repeating animators. It stays null until
     * showGuideAnim runs.
     */
    private AnimatorSet guideAnimSet;

    public SpeakListenRecordNoticeWindow(Context context) {
        this.context = context;

        init();
    }

    private void init() {
        View root = LayoutInflaterUtils.inflate(context, R.layout.window_speak_listen_record_notice);
        setContentView(root);
        // Binding has to come before showGuideAnim and setTargetData, because both read the bound
        // fields.
        ButterKnife.bind(this, root);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A ColorDrawable with no color set gives the popup a transparent background.
        setBackgroundDrawable(new ColorDrawable());

        showGuideAnim();
        // getDimension returns pixels as a float, and the (int) cast drops any fraction.
        guideView.setTargetData((int) context.getResources().getDimension(R.dimen.px_70),
                (int) context.getResources().getDimension(R.dimen.px_50),
                (int) context.getResources().getDimension(R.dimen.px_184),
                (int) context.getResources().getDimension(R.dimen.px_630));
    }

    private void showGuideAnim() {
        AnimatorSet set = new AnimatorSet();
        guideAnimSet = set;

        // The three keyframes are spread evenly over the set's 1600 ms. With the linear
        // interpolator the hand moves from -50 to 0 px by 800 ms, returns to -50 at 1600 ms, and
        // then starts again.
        ObjectAnimator gHandxtranAnim = ObjectAnimator.ofFloat(guideHandImg, "translationX", -50, 0, -50);
        gHandxtranAnim.setRepeatCount(ObjectAnimator.INFINITE);

        ObjectAnimator gLightImgScaleAnim = ObjectAnimator.ofFloat(guiderLightImg, "scaleX", 1.0f, 1.5f, 1.0f);
        gLightImgScaleAnim.setRepeatCount(ObjectAnimator.INFINITE);

        ObjectAnimator gLightImgyScaleAnim = ObjectAnimator.ofFloat(guiderLightImg, "scaleY", 1.0f, 1.5f, 1.0f);
        gLightImgyScaleAnim.setRepeatCount(ObjectAnimator.INFINITE);

        ObjectAnimator gLightImgAlphaAnim = ObjectAnimator.ofFloat(guiderLightImg, "alpha", new float[]{0.5f, 1.0f, 0.5f});
        gLightImgAlphaAnim.setRepeatCount(ObjectAnimator.INFINITE);

        // setDuration on the set applies to every child, so the four loops stay in step.
        set.setDuration(1600);
        set.setInterpolator(new LinearInterpolator());
        set.playTogether(gHandxtranAnim, gLightImgScaleAnim, gLightImgyScaleAnim, gLightImgAlphaAnim);

        // Every child repeats without end, so the set never finishes by itself and only the cancel
        // in dismiss stops it.
        set.start();
    }

    @Override
    public void dismiss() {
        if (guideAnimSet != null) {
            guideAnimSet.cancel();
        }
        super.dismiss();
    }

    public void setGuideTargetClickListener(final View.OnClickListener clickListener) {
        // With a null listener the image gets no click handler, so tapping it neither stops the
        // audio nor dismisses the window.
        if (clickListener != null) {
            clickPosition.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stops the clip started by showWindow before the caller's action runs, so the
                    // two sounds do not overlap.
                    if (GyMediaPlayManager.getInstance().isPlaying()) {
                        GyMediaPlayManager.getInstance().stopMedia();
                    }
                    clickListener.onClick(v);
                    // The qualified this names the popup, not the anonymous listener, so the
                    // overridden dismiss runs and cancels the animation.
                    SpeakListenRecordNoticeWindow.this.dismiss();
                }
            });
        }
    }

    public static void showWindow(Context context, View.OnClickListener clickListener) {
        SpeakListenRecordNoticeWindow window = new SpeakListenRecordNoticeWindow(context);
        window.setGuideTargetClickListener(clickListener);
        // The context must be an Activity, because the popup is anchored to the root view of its
        // window. It is centered with zero offsets.
        window.showAtLocation(((Activity) context).getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);
        // The audio starts only after the popup is on screen; the tap handler is the place where
        // it gets stopped.
        GyMediaPlayManager.getInstance().playMedia(context, R.raw.novice_guide_notice9, false);
    }
}
