/*
 * Does for the back button what ButtonEnableAnimationListener does for the listen radio. It is
 * disabled at animation start when enabled is false and re-enabled at animation end when enabled
 * is true, so it is inactive while the animation plays.
 */
package com.branelia.library;

import android.view.animation.Animation;

class FieldEnableAnimationListener implements Animation.AnimationListener {
    final WatchTvActivity activity;
    final boolean enabled;

    FieldEnableAnimationListener(WatchTvActivity watchTvActivity, boolean enabled) {
        this.activity = watchTvActivity;
        this.enabled = enabled;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (this.enabled) {
            this.activity.backButton.setEnabled(true);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (!this.enabled) {
            this.activity.backButton.setEnabled(false);
        }
    }
}
