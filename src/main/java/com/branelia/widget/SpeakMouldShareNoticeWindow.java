/*
 * Full-screen guide popup with a looping diagonal hand motion and a pulsing glow over a clickable
 * image. It is created only through showWindow, because the constructor is private. The
 * constructor inflates the layout, binds the views, starts the animation and gives GuideView four
 * pixel dimensions. showWindow installs the tap handler, shows the popup and plays an audio clip
 * through the shared GyMediaPlayManager. Unlike the handlers that need a listener, a tap here
 * always stops the clip and dismisses, and runs the listener only when there is one.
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

public class SpeakMouldShareNoticeWindow extends PopupWindow {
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
     * Holds the running set so dismiss can cancel its endless loops. It stays null until
     * showGuideAnim runs.
     */
    private AnimatorSet guideAnimSet;

    private SpeakMouldShareNoticeWindow(Context context) {
        this.context = context;

        init();
    }

    private void init() {
        View root = LayoutInflaterUtils.inflate(context, R.layout.window_speak_mould_share_notice);
        setContentView(root);
        // Binding must come before showGuideAnim and setTargetData, because both use the bound
        // fields.
        ButterKnife.bind(this, root);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A ColorDrawable with no color set gives a transparent background.
        setBackgroundDrawable(new ColorDrawable());

        showGuideAnim();
        guideView.setTargetData((int) context.getResources().getDimension(R.dimen.px_140),
                (int) context.getResources().getDimension(R.dimen.px_220),
                (int) context.getResources().getDimension(R.dimen.px_866),
                (int) context.getResources().getDimension(R.dimen.px_253));
    }

    private void setGuideTargetClickListener(final View.OnClickListener clickListener) {
        // The handler is installed even for a null listener, so a tap still stops the audio and
        // closes the window.
        clickPosition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GyMediaPlayManager.getInstance().isPlaying()) {
                    GyMediaPlayManager.getInstance().stopMedia();
                }
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                // The qualified this reaches the popup's dismiss override, which cancels the
                // animation before closing.
                SpeakMouldShareNoticeWindow.this.dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        if (guideAnimSet != null) {
            guideAnimSet.cancel();
        }
        super.dismiss();
    }

    private void showGuideAnim() {
        AnimatorSet set = new AnimatorSet();
        guideAnimSet = set;

        // Together the X and Y tracks move the hand diagonally. It starts 50 px right and down,
        // reaches its laid-out spot at 800 ms, and returns to (50, 50) at 1600 ms.
        ObjectAnimator gHandxtranAnim = ObjectAnimator.ofFloat(guideHandImg, "translationX", 50, 0, 50);
        gHandxtranAnim.setRepeatCount(ObjectAnimator.INFINITE);
        ObjectAnimator gHandyTranAnim = ObjectAnimator.ofFloat(guideHandImg, "translationY", 50, 0, 50);
        gHandyTranAnim.setRepeatCount(ObjectAnimator.INFINITE);

        ObjectAnimator gLightImgScaleAnim = ObjectAnimator.ofFloat(guiderLightImg, "scaleX", 1.0f, 1.5f, 1.0f);
        gLightImgScaleAnim.setRepeatCount(ObjectAnimator.INFINITE);

        ObjectAnimator gLightImgyScaleAnim = ObjectAnimator.ofFloat(guiderLightImg, "scaleY", 1.0f, 1.5f, 1.0f);
        gLightImgyScaleAnim.setRepeatCount(ObjectAnimator.INFINITE);

        ObjectAnimator gLightImgAlphaAnim = ObjectAnimator.ofFloat(guiderLightImg, "alpha", new float[]{0.5f, 1.0f, 0.5f});
        gLightImgAlphaAnim.setRepeatCount(ObjectAnimator.INFINITE);

        // Applied to all five children, so they share one linear 1600 ms cycle.
        set.setDuration(1600);
        set.setInterpolator(new LinearInterpolator());
        set.playTogether(gHandxtranAnim, gHandyTranAnim, gLightImgScaleAnim, gLightImgyScaleAnim, gLightImgAlphaAnim);

        // Every child repeats forever, so only the cancel in dismiss ends the set.
        set.start();
    }

    public static void showWindow(Context context, View.OnClickListener clickListener) {
        SpeakMouldShareNoticeWindow window = new SpeakMouldShareNoticeWindow(context);
        window.setGuideTargetClickListener(clickListener);
        // The context must be an Activity, because the popup is anchored to the root view of its
        // window. It is centered with no offset.
        window.showAtLocation(((Activity) context).getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);
        // The clip starts once the popup is visible; a tap stops it if it is still playing.
        GyMediaPlayManager.getInstance().playMedia(context, R.raw.novice_guide_notice16, false);
    }
}
