/*
 * Counts down from startTime on the activity's handler and hides the recognition overlay when the
 * count runs out. It does nothing while recognition is active.
 */
package com.branelia.library;

import android.annotation.TargetApi;
import android.os.Build;

class CountdownRunnable implements Runnable {

	final PlayReadActivity activity;
	
	CountdownRunnable(PlayReadActivity owner) {
		activity = owner;
	}
	
	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void run() {
		if (activity.recognizing) {
			return;
		}
    	// Whole elapsed seconds are subtracted from 2: after 1400 ms this gives 1, and after 3000
    	// ms it gives -1, which ends the countdown.
    	int sec = (int) ((System.currentTimeMillis() - activity.startTime) / 1000);
    	sec = 2 - sec;
    	if (sec >= 0) {
    		activity.playTimeText.setText(String.valueOf(sec) + " S");
        	activity.getHandler().postDelayed(activity.startTask, 1000);
    	}
    	else {
    		// 隐藏开始浮层
    		activity.hideRecognizeSpeechPage(false);
    		activity.playTimeText.setText("2 S");
    	}
    	

	}
}
