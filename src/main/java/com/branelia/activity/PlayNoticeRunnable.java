/*
 * Plays the novice guide notice audio through GyMediaPlayManager, but only if firstPlayFlag is
 * still true when the runnable runs; TtsDismissListener clears that flag.
 */
package com.branelia.activity;

import com.branelia.manager.GyMediaPlayManager;
import com.belbebex.guaeng.R;

class PlayNoticeRunnable implements Runnable {

	final TtsBaseActivity activity;
	PlayNoticeRunnable(TtsBaseActivity acti) {
		activity = acti;
	}
	@Override
	public void run() {
		if(activity.firstPlayFlag) {
			GyMediaPlayManager.getInstance().playMedia(activity, R.raw.novice_guide_notice7, false);
		}
	}
	
}
