/*
 * Chains animations on one view of ParentModeActivity: when one ends, it bumps the activity's
 * shared index and starts either a bounce or a shake on that same view.
 */
package com.branelia.library;

import android.view.View;
import android.view.animation.Animation;

class AnimationCycleListener implements Animation.AnimationListener {
    final ParentModeActivity activity;
    final View view;

    AnimationCycleListener(ParentModeActivity parentModeActivity, View view) {
        this.activity = parentModeActivity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // every third cycle bounces instead of shaking
        this.activity.index++;
        // The counter lives on the activity, so every listener built for it shares one count: an
        // index of 2 becomes 3 and bounces, while 4 and 5 shake.
        if (this.activity.index % 3 == 0) {
            this.activity.bounceView(this.view);
        } else {
            this.activity.shakeView(this.view);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
