/*
 * Stops the recognition fragment's media player when that fragment exists; otherwise it does
 * nothing.
 */
package com.branelia.library;

class StopPlaybackRunnable implements Runnable {
	final PlayReadActivity activity;
	
	StopPlaybackRunnable(PlayReadActivity owner) {
		activity = owner;
	}
	
	@Override
	public void run() {
	    if (activity.recognizeFragment != null) {
            activity.recognizeFragment.stopMediaPlayer();            
        }
    }
};
