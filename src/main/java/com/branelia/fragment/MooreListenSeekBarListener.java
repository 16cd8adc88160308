/*
 * Seeks playback only when the user lets go of the seek bar, passing the bar's final progress to
 * the fragment's playItem.
 */
package com.branelia.fragment;

import android.widget.SeekBar;

class MooreListenSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final MooreListenFragment fragment;
	
	MooreListenSeekBarListener(MooreListenFragment fragment) {
		this.fragment = fragment;
	}
	
	/**
	 * Progress changes during a drag are ignored, so playItem runs once per gesture and not at
	 * every step.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		fragment.playItem(seekBar.getProgress());
	}
}
