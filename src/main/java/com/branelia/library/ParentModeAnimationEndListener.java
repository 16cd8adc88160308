/*
 * When the animation it listens to ends, starts the reverse shake on the same view through
 * ParentModeActivity, so a forward shake hands off to its reverse. Start and repeat events are
 * ignored.
 */
package com.branelia.library;

import android.view.View;
import android.view.animation.Animation;

class ParentModeAnimationEndListener implements Animation.AnimationListener {
    final ParentModeActivity activity;
    final View view;

    ParentModeAnimationEndListener(ParentModeActivity parentModeActivity, View view) {
        this.activity = parentModeActivity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.shakeViewReverse(this.view);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
