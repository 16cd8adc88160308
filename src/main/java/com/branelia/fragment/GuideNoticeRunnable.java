/*
 * Plays the novice guide sound, scheduled two seconds after the grow notice opens, but only if
 * isLoading shows that the notice is still open.
 */
package com.branelia.fragment;

import com.branelia.manager.GyMediaPlayManager;
import com.belbebex.guaeng.R;

class GuideNoticeRunnable implements Runnable {

	final AddStarCallback owner;

	GuideNoticeRunnable(AddStarCallback paramAddStarCallback) {
		this.owner = paramAddStarCallback;
	}

	public void run() {
		if (this.owner.fragment.isLoading)
			GyMediaPlayManager.getInstance().playMedia(
					this.owner.fragment.getActivity(),
					R.raw.novice_guide_notice_listen2speak, false);
	}
}
