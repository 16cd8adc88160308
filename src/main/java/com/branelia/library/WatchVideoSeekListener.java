/*
 * Links the video seek bar to the player. While the user drags, autoHideEnabled is true and every
 * progress change seeks the player. On release the flag turns off, playback restarts 200 ms later
 * and hiding is scheduled again.
 */
package com.branelia.library;

import android.widget.SeekBar;

class WatchVideoSeekListener implements SeekBar.OnSeekBarChangeListener {
    final WatchVideoActivity activity;

    WatchVideoSeekListener(WatchVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress updates that the player drives while the user is not dragging also arrive here,
        // and this flag keeps them from seeking.
        if (activity.autoHideEnabled) {
            activity.progressBar.setProgress(progress);
            // Progress is counted in seconds, so progress 45 seeks to 45000 ms.
            activity.videoPlayer.seekTo(progress * 1000);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.autoHideEnabled = true;
        activity.cancelHide();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.autoHideEnabled = false;
        activity.getHandler().postDelayed(new SeekResetRunnable(this), 200);
        activity.scheduleHide();
    }
}
