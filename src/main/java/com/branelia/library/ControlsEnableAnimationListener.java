/*
 * Guards the watch, speak, play and listen buttons around an animation. With enabled false they
 * are switched off as it starts; with enabled true they come back on only after it ends, so none
 * of the four can be pressed while it runs.
 */
package com.branelia.library;

import android.view.animation.Animation;

class ControlsEnableAnimationListener implements Animation.AnimationListener {
    final WatchTvActivity activity;
    final boolean enabled;

    ControlsEnableAnimationListener(WatchTvActivity watchTvActivity, boolean enabled) {
        this.activity = watchTvActivity;
        this.enabled = enabled;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (this.enabled) {
            this.activity.watchButton.setEnabled(true);
            this.activity.speakButton.setEnabled(true);
            this.activity.playButton.setEnabled(true);
            this.activity.listenButton.setEnabled(true);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The back button is not touched here; FieldEnableAnimationListener handles it separately.
        if (!this.enabled) {
            this.activity.watchButton.setEnabled(false);
            this.activity.speakButton.setEnabled(false);
            this.activity.playButton.setEnabled(false);
            this.activity.listenButton.setEnabled(false);
        }
    }
}
