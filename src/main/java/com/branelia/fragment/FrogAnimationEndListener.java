/*
 * Animation listener that shows the frog hint once an animation finishes, using only the end
 * callback; repeat and start are ignored.
 */
package com.branelia.fragment;

import android.view.animation.Animation;

class FrogAnimationEndListener implements Animation.AnimationListener {
    final HDFrogEventFragment fragment;

    FrogAnimationEndListener(HDFrogEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The animation can end after the fragment has been left, so the hint is shown only while
        // the fragment still reports itself active.
        if (fragment.isFragmentActive()) {
            fragment.showFrogHint();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
