/*
 * Animation listener that, when an animation ends, starts the TranslateAnimation given at
 * construction on the frog image, chaining the frog's jump motion.
 */
package com.branelia.fragment;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class FrogJumpAnimationListener implements Animation.AnimationListener {
    final HDFrogEventFragment fragment;
    final TranslateAnimation animation;

    FrogJumpAnimationListener(HDFrogEventFragment fragment, TranslateAnimation animation) {
        this.fragment = fragment;
        this.animation = animation;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (fragment.isFragmentActive()) {
            // Only while the fragment is active. If the stored animation is the one this listener
            // is attached to, the jump repeats until the fragment becomes inactive.
            fragment.frogJumpIv.startAnimation(this.animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
