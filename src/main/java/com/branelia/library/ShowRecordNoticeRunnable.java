/*
 * Shows the speak-and-record prompt window and marks the activity paused, which stops
 * PlayReadCompletionListener from scheduling another prompt. It is skipped once the activity has
 * finished.
 */
package com.branelia.library;

import com.branelia.widget.SpeakRecordNoticeWindow;

class ShowRecordNoticeRunnable implements Runnable {

	final PlayReadCompletionListener completionListener;
	
	ShowRecordNoticeRunnable(PlayReadCompletionListener listener) {
		completionListener = listener;
	}
	
	@Override
	public void run() {
		if (!completionListener.activity.isActivityFinished()) {
			SpeakRecordNoticeWindow.showWindow(completionListener.activity, 0, null);
			completionListener.activity.paused = true;
		}
	}
}
