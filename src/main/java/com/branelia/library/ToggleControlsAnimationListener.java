/*
 * Ties the demo screen's watch, speak and play buttons to one animation: built with false, it
 * disables them as the animation starts; built with true, it re-enables them as it ends.
 */
package com.branelia.library;

import android.view.animation.Animation;

class ToggleControlsAnimationListener implements Animation.AnimationListener {

    final WatchTvActivityDemo demo;
    final boolean enabled;

    ToggleControlsAnimationListener(WatchTvActivityDemo demo, boolean enabled) {
        this.demo = demo;
        this.enabled = enabled;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (enabled) {
            demo.watchButton.setEnabled(true);
            demo.speakButton.setEnabled(true);
            demo.playButton.setEnabled(true);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Each instance acts on one edge only, so the buttons are off for the whole disabling
        // animation and stay off until the enabling one finishes.
        if (!enabled) {
            demo.watchButton.setEnabled(false);
            demo.speakButton.setEnabled(false);
            demo.playButton.setEnabled(false);
        }
    }

}
