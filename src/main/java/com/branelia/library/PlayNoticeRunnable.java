/*
 * Plays the bundled novice_guide_notice7 sound through the shared media manager; it is posted
 * after a star award in auto-start mode.
 */
package com.branelia.library;

import com.branelia.manager.GyMediaPlayManager;
import com.belbebex.guaeng.R;

class PlayNoticeRunnable implements Runnable {

	final AddStarCallback callback;
	
	PlayNoticeRunnable(AddStarCallback cb) {
		callback = cb;
	}
	
	@Override
	public void run() {
		GyMediaPlayManager.getInstance().playMedia(callback.activity, R.raw.novice_guide_notice7, false);
	}
}
