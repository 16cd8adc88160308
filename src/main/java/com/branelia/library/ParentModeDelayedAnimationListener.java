/*
 * Puts a pause between shakes: when an animation ends, it posts an AnimationRestartRunnable on the
 * activity's handler, which starts a new shake on the same view 1100 ms later.
 */
package com.branelia.library;

import android.view.View;
import android.view.animation.Animation;

class ParentModeDelayedAnimationListener implements Animation.AnimationListener {
    final ParentModeActivity activity;
    final View view;

    ParentModeDelayedAnimationListener(ParentModeActivity parentModeActivity, View view) {
        this.activity = parentModeActivity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.getHandler().postDelayed(new AnimationRestartRunnable(this), 1100L);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
