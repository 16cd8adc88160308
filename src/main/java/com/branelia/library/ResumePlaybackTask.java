/*
 * Restarts the finish screen's video and switches the play button to its stop icon;
 * ProgressSeekListener posts it 200 ms after a drag ends.
 */
package com.branelia.library;

import com.belbebex.guaeng.R;

class ResumePlaybackTask implements Runnable {
	final ProgressSeekListener listener;
	ResumePlaybackTask(ProgressSeekListener l) {
		listener = l;
	}

	/** 恢复播放 */
	@Override
	public void run() {
		listener.activity.videoPlayerView.start();
		listener.activity.playBtn.setImageResource(R.drawable.speakfinish_stop_icon);
	}
}
