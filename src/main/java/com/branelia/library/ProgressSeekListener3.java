/*
 * Tracks the listen seek bar. Each progress change updates the current position, the saved
 * progress and the remaining-time text, and remembers a target in player milliseconds that seekTo
 * applies when the user lets go. At progress 100 it stops playback and rewinds to the start after
 * 200 ms.
 */
package com.branelia.library;

import android.view.View;
import android.widget.SeekBar;

import com.belbebex.guaeng.R;

/**
 * 进度条拖动
 */
class ProgressSeekListener3 implements SeekBar.OnSeekBarChangeListener {
    final ListenActivity activity;

    int seekPosition;

    ProgressSeekListener3(ListenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (activity.player != null) {
            // Scaled to the player's duration: with a duration of 200000 ms, progress 30 and max
            // 100, the target is 200000 * 30 / 100 = 60000.
            seekPosition = activity.player.mediaPlayer.getDuration() * progress / seekBar.getMax();

            activity.model.curPos = activity.model.duration * progress / 100;
            activity.savedProgress = activity.model.curPos;
            activity.timeText.setText(activity.model.getLeftTime());
            if (progress == 100) {
                activity.playButton.setImageResource(R.drawable.listen_play);
                activity.playing = false;
                activity.waveView.setVisibility(View.INVISIBLE);
                activity.player.pause();
                activity.getHandler().postDelayed(new RewindRunnable(this), 200);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (activity.player != null) {
            activity.player.mediaPlayer.seekTo(seekPosition);
        }
    }
}
