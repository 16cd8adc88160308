/*
 * Play/pause handler that first shows the controls. If the video is playing it pauses and
 * increments sessionCount; otherwise it resumes from playPosition.
 */
package com.branelia.fragment;

import android.view.View;

class PlayPauseClickListener implements View.OnClickListener {

	final WatchFragment fragment;

	PlayPauseClickListener(WatchFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		this.fragment.showControls();
		if (this.fragment.videoView.isPlaying()) {
			this.fragment.pausePlayback();
			this.fragment.sessionCount = (1 + this.fragment.sessionCount);
		} else {
			this.fragment.seekAndResume(this.fragment.playPosition);
		}

	}
}
