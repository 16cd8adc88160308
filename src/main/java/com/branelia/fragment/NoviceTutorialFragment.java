/*
 * Shows the new-user guide page with an endlessly looping hand and glow animation. ButterKnife
 * binds the views in onViewCreated, and the animation starts right after. onDestroyView cancels
 * the animation before the views go away, since it would otherwise never stop.
 */
package com.branelia.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragment;

/**
 * 新手引导
 */
public class NoviceTutorialFragment extends BaseFragment {

    @BindView(R.id.book_cover)
    ImageView bookCover;

    @BindView(R.id.guide_hand_img)
    ImageView guideHandImg;

    @BindView(R.id.guider_light_img)
    ImageView guiderLightImg;

    /**
     * Held only so onDestroyView can cancel the endless set.
     */
    private AnimatorSet guideAnimatorSet;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the container is not used.
        return inflater.inflate(R.layout.fragment_novice_tutorial, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before the animation, which targets the bound views.
        ButterKnife.bind(this, view);
        startAnimations();
    }

    @Override
    public void onDestroyView() {
        // Cancelled and cleared before super, so the destroyed view stops animating and a repeated
        // call finds nothing to cancel.
        if (guideAnimatorSet != null) {
            guideAnimatorSet.cancel();
            guideAnimatorSet = null;
        }
        super.onDestroyView();
    }


    private void startAnimations() {
        playGuideAnimation();
    }

    private void playGuideAnimation() {
        AnimatorSet set = new AnimatorSet();

        // One cycle moves the hand from 50 px right and 50 px up to rest and back.
        ObjectAnimator translateX = ObjectAnimator.ofFloat(guideHandImg, "translationX", 50f, 0f, 50f);
        translateX.setRepeatCount(ValueAnimator.INFINITE);

        ObjectAnimator translateY = ObjectAnimator.ofFloat(guideHandImg, "translationY", -50f, 0f, -50f);
        translateY.setRepeatCount(ValueAnimator.INFINITE);


        // The glow scales to 1.5 times and goes from half to full opacity and back.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(guiderLightImg, "scaleX", 1f, 1.5f, 1f);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(guiderLightImg, "scaleY", 1f, 1.5f, 1f);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);

        ObjectAnimator alpha = ObjectAnimator.ofFloat(guiderLightImg, "alpha", .5f, 1f, .5f);
        alpha.setRepeatCount(ValueAnimator.INFINITE);

        // Applies to every child: each cycle lasts 1600 ms and repeats without end.
        set.setDuration(1600);
        set.setInterpolator(new LinearInterpolator());

        set.playTogether(translateX, translateY, scaleX, scaleY, alpha);

        set.start();
        // Stored only after start, and onDestroyView cancels whatever is stored here.
        guideAnimatorSet = set;
    }

}
