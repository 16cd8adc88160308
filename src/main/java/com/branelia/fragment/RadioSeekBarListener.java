/*
 * Acts only when the user releases the seek bar, playing the item at the bar's final progress, so
 * dragging by itself triggers nothing.
 */
package com.branelia.fragment;

import android.widget.SeekBar;

class RadioSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final MooreRadioFragment fragment;

    RadioSeekBarListener(MooreRadioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        fragment.playItem(seekBar.getProgress());
    }
}
