/*
 * Seeks the song only when the user releases the seek bar, using its final progress, so dragging
 * does not seek on every intermediate change.
 */
package com.branelia.library;

import android.widget.SeekBar;

class ProgressSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final PeSongPlayActivity activity;
	
	ProgressSeekBarListener(PeSongPlayActivity owner) {
		activity = owner;
	}
	
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.seekTo(seekBar.getProgress());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }
}
