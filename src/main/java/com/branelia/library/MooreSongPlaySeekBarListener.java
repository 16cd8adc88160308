/*
 * Acts only when the user releases the seek bar, passing its progress to setCurrentSongIndex, so
 * dragging alone changes nothing. A release at progress 4 passes 4.
 */
package com.branelia.library;

import android.widget.SeekBar;

class MooreSongPlaySeekBarListener implements SeekBar.OnSeekBarChangeListener {


    final MooreSongPlayActivity activity;

    MooreSongPlaySeekBarListener(MooreSongPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.activity.setCurrentSongIndex(seekBar.getProgress());
    }
}
