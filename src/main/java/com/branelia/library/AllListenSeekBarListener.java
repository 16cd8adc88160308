/*
 * Keeps audio playback in step with a seek bar: each progress change turns the bar position into a
 * playback time and updates the remaining-time label, and the player seeks only when the drag
 * ends. Reaching 100 moves on to the next track.
 */
package com.branelia.library;

import android.widget.SeekBar;

import com.cyrerex.lib.utils.GyLog;

class AllListenSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final AllListenActivity activity;
    int progress;

    AllListenSeekBarListener(AllListenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean flag) {
        // Scales the bar position to milliseconds of the player's duration, multiplying before
        // dividing so integer division keeps precision: duration 200000, i 50, max 100 gives
        // 100000.
        progress = activity.audioPlayer.mediaPlayer.getDuration() * i
                / seekBar.getMax();
        // Uses a fixed scale of 100, not the bar's max, to set the model position that getLeftTime
        // reads on the next line.
        activity.currentModel.curPos = activity.currentModel.duration * i / 100;

        activity.timeView.setText(activity.currentModel.getLeftTime());

        // 播放结束
        if (i == 100) {
            // After switching tracks, PlayModeRunnable runs 200 ms later on the activity's
            // handler.
            activity.playNext();
            activity.getHandler().postDelayed(new PlayModeRunnable(this), 200);
        }
        GyLog.e("progress------" + progress);
        GyLog.e("progress1111------" + i);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar) {
        // Seeks to the last value computed in onProgressChanged; dragging alone does not move
        // playback.
        activity.audioPlayer.mediaPlayer.seekTo(progress);
    }
}
