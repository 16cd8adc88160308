/*
 * Seeks the listen screen's playback only when the user lets go of the seek bar.
 */
package com.branelia.library;

import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final MooreListenActvity activity;

	SeekBarListener(MooreListenActvity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	/**
	 * Progress changes during a drag are ignored, so each drag issues one seek, to the final
	 * position.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		activity.seekTo(seekBar.getProgress());
	}

}
