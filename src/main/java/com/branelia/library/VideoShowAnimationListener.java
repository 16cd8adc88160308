/*
 * Keeps the video screen's play image, progress bar and player disabled while an animation runs
 * and re-enables them at its end.
 */
package com.branelia.library;

import android.view.animation.Animation;

class VideoShowAnimationListener implements Animation.AnimationListener {

    final WatchVideoActivity activity;

    VideoShowAnimationListener(WatchVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.playImage.setEnabled(true);
        activity.progressBar.setEnabled(true);
        activity.videoPlayer.setEnabled(true);
        // When interactive is set, any pending hide is cancelled before a new one is scheduled, so
        // the delay restarts from the end of this animation.
        if (activity.interactive) {
            activity.cancelHide();
            activity.scheduleHide();
        }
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
