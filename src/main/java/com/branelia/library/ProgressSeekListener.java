/*
 * Lets the user drag the finish screen's seek bar to move the video, with the bar counting whole
 * seconds. Playback resumes 200 ms after the drag ends.
 */
package com.branelia.library;

import android.widget.SeekBar;

class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
	final SpeakFinishActivity activity;
	private boolean tracking;
	private SeekBar seekBar;

    public ProgressSeekListener(SpeakFinishActivity baseActivity, SeekBar seekBar) {
			activity = baseActivity;
    	this.tracking = false;
    	this.seekBar = seekBar;
    }
    
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if (activity.sceneInfo == null) {
			return;
		}
		
		// Only drags seek the video; progress changes made by playback updates happen while
		// tracking is false and are ignored. A bar value of 12 seeks to 12000 ms.
		if (tracking) {
			this.seekBar.setProgress(progress);
			activity.videoPlayerView.seekTo(progress * 1000);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		tracking = true;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		tracking = false;
		
		activity.getHandler().postDelayed(new ResumePlaybackTask(this), 200);
	}

}
