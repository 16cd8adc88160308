/*
 * Chains animations on the frog image: the frog is made visible when the listened-to animation
 * starts, and the stored translate animation is started on the same image when it ends.
 */
package com.branelia.library;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class FrogJumpAnimationListener implements Animation.AnimationListener {
    final JumpFrogActivity activity;
    final TranslateAnimation animation;

    FrogJumpAnimationListener(JumpFrogActivity activity, TranslateAnimation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.mFrogJumpiv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Uses the field, not the parameter of the same name, so the follow-up is always the
        // translate animation given at construction.
        activity.mFrogJumpiv.startAnimation(FrogJumpAnimationListener.this.animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
