/*
 * A seek bar listener that turns user drags into seeks. Touch start sets the activity's paused
 * flag, and the player's onProgress skips its updates while it is set. Touch end clears it.
 */
package com.branelia.library;

import android.widget.SeekBar;

class ProgressSeekListener2 implements SeekBar.OnSeekBarChangeListener {
    final WorkDetailActivity activity;
    private SeekBar seekBar;

    public ProgressSeekListener2(WorkDetailActivity activity, SeekBar seekBar) {
        this.activity = activity;
        this.seekBar = seekBar;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The handler acts only while the bar is held and the duration is known. Progress 25 of
        // duration 120000 seeks to 25*120000/100 = 30000, and the long cast keeps that product
        // from overflowing int.
        if (this.activity.paused && this.activity.videoPlayer.getPlayerDuration() > 0) {
            this.seekBar.setProgress(progress);
            this.activity.seekTo((int) ((((long) progress) * this.activity.videoPlayer.getPlayerDuration()) / 100));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.activity.paused = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.activity.paused = false;
    }
}
