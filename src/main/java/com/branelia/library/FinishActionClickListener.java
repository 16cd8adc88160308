/*
 * Action button of the score dialog on the second finish screen. It uploads the lesson once
 * wasRestored is set, which Mp4CreateCallback does after an MP4 is made; otherwise it generates
 * the video.
 */
package com.branelia.library;

import android.view.View;

class FinishActionClickListener implements View.OnClickListener {
	final MedalCallback2 callback;
	FinishActionClickListener(MedalCallback2 cb) {
		callback = cb;
	}

	@Override
	public void onClick(View v) {
		if (callback.activity.wasRestored) {
			callback.activity.uploadLesson();
		} else {
			callback.activity.generateVideo();
		}
	}
}
