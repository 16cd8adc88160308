/*
 * Ties the demo screen's back button to one animation: built with false, it disables the button at
 * the start; built with true, it re-enables it at the end.
 */
package com.branelia.library;

import android.view.animation.Animation;

class ToggleDemoEnabledAnimationListener implements Animation.AnimationListener {

    final WatchTvActivityDemo demo;
    final boolean enabled;

    ToggleDemoEnabledAnimationListener(WatchTvActivityDemo demo, boolean enabled) {
        this.demo = demo;
        this.enabled = enabled;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (enabled) {
            demo.backButton.setEnabled(true);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Because disabling happens at start and enabling at end, the button never takes taps
        // while either animation runs.
        if (!enabled) {
            demo.backButton.setEnabled(false);
        }
    }

}
