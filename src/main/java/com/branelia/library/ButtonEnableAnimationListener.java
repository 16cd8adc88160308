/*
 * Ties the listen-radio control's enabled state to an animation. With enabled false it is disabled
 * as the animation starts; with enabled true it is enabled only once the animation ends, so it
 * cannot be tapped mid-animation.
 */
package com.branelia.library;

import android.view.animation.Animation;

class ButtonEnableAnimationListener implements Animation.AnimationListener {
    final WatchTvActivity activity;
    final boolean enabled;

    ButtonEnableAnimationListener(WatchTvActivity watchTvActivity, boolean enabled) {
        this.activity = watchTvActivity;
        this.enabled = enabled;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (this.enabled) {
            this.activity.listenRadio.setEnabled(true);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (!this.enabled) {
            this.activity.listenRadio.setEnabled(false);
        }
    }
}
