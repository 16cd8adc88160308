/*
 * Pauses the finish screen's video player; VideoPlayerListener posts it 10 ms after starting
 * playback.
 */
package com.branelia.library;

class DelayedVideoResumeTask implements Runnable {
	final VideoPlayerListener listener;
	DelayedVideoResumeTask(VideoPlayerListener l) {
		listener = l;
	}

	@Override
	public void run() {
		listener.activity.videoPlayerView.pause();
	}
}
