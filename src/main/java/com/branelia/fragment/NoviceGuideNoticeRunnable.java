/*
 * Delayed action that plays the novice-guide sound only if the watch fragment's seekPending flag
 * is still set when it runs.
 */
package com.branelia.fragment;

import com.branelia.manager.GyMediaPlayManager;
import com.belbebex.guaeng.R;

class NoviceGuideNoticeRunnable implements Runnable {

	final AddStarCallback2 callback;

	NoviceGuideNoticeRunnable(AddStarCallback2 callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		if(callback.fragment.seekPending){
			GyMediaPlayManager.getInstance().playMedia(callback.fragment.getActivity(), R.raw.novice_guide_notice4, false);
		}
	}
}
