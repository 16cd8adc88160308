/*
 * Starts the frog jump when an animation it listens to ends, but only the first time, using the
 * activity's mapLoaded flag as a one-shot guard.
 */
package com.branelia.library;

import android.view.animation.Animation;

class EndOnceAnimationListener implements Animation.AnimationListener {
    final JumpFrogActivity activity;

    EndOnceAnimationListener(JumpFrogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The flag is set before jumpFrog runs, so later ends from any listener checking the same
        // flag do not start a second jump.
        if (!activity.mapLoaded) {
            activity.mapLoaded = true;
            activity.jumpFrog();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
