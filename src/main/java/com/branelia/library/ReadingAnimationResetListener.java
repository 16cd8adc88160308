/*
 * Clears the reading activity's animating flag when an animation ends, which lets
 * ReadingTouchListener accept drags again. Start, cancel and repeat do nothing.
 */
package com.branelia.library;

import android.animation.Animator;

class ReadingAnimationResetListener implements Animator.AnimatorListener {
    final GameReadingComprehensionActivity activity;

    ReadingAnimationResetListener(GameReadingComprehensionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Android also calls onAnimationEnd after a cancel, so a cancelled animation still clears
        // the flag.
        activity.animating = false;
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
