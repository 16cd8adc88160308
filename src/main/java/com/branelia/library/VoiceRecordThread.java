/*
 * Thread that calls prepareRecorder, so the call runs off the thread that starts it.
 */
package com.branelia.library;

class VoiceRecordThread extends Thread {
	final ChatBaseActivity activity;
	
	VoiceRecordThread(ChatBaseActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.prepareRecorder();
	}
}
