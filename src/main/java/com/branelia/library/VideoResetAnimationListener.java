/*
 * Disables the video screen's play image, progress bar and player while an animation runs; at its
 * end it re-enables them, clears the interactive flag and cancels any pending hide.
 */
package com.branelia.library;

import android.view.animation.Animation;

class VideoResetAnimationListener implements Animation.AnimationListener {

    private final WatchVideoActivity activity;

    VideoResetAnimationListener(WatchVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.playImage.setEnabled(true);
        activity.progressBar.setEnabled(true);
        activity.videoPlayer.setEnabled(true);
        // With interactive cleared, VideoShowAnimationListener skips scheduling a hide at its next
        // end until something sets the flag again.
        activity.interactive = false;
        activity.cancelHide();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.playImage.setEnabled(false);
        activity.progressBar.setEnabled(false);
        activity.videoPlayer.setEnabled(false);
    }

}
