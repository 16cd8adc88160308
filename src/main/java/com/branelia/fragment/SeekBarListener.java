/*
 * Seeks playback only when the user releases the seek bar, using the progress at that moment.
 * Changes during dragging or made from code are ignored.
 */
package com.branelia.fragment;

import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final PeSongPlayFragment fragment;

	SeekBarListener(PeSongPlayFragment paramPeSongPlayFragment) {
		this.fragment = paramPeSongPlayFragment;
	}

	public void onProgressChanged(SeekBar paramSeekBar,
			int paramInt, boolean paramBoolean) {
	}

	public void onStartTrackingTouch(SeekBar paramSeekBar) {
	}

	public void onStopTrackingTouch(SeekBar paramSeekBar) {
		this.fragment.seekTo(paramSeekBar.getProgress());
	}

}
