/*
 * Seek bar listener for the player. Progress changes seek only while a touch drag is in progress,
 * which is tracked through guideShown, and auto-hiding of the controls is paused during the drag.
 */
package com.branelia.fragment;

import android.widget.SeekBar;

class SeekBarListener2 implements SeekBar.OnSeekBarChangeListener {

	final WatchFragment fragment;
	private SeekBar seekBar;

	public SeekBarListener2(WatchFragment fragment, SeekBar seekBar)
	{
		super();
		this.fragment = fragment;
		this.seekBar = seekBar;
	}
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		fragment.resetOverAnim();
		// guideShown is true only between the start and stop of touch tracking, so progress set by
		// code does not seek. Progress is scaled by 1000, so 12 seeks to 12000.
		if (fragment.sceneInfo != null && fragment.guideShown) {
			this.seekBar.setProgress(progress);
			fragment.seekAndResume(progress * 1000);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		fragment.cancelHideControls();
		fragment.guideShown = true;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		fragment.showControls();
		fragment.guideShown = false;
	}
}
