/*
 * Button on the play notice window that appears without a star dialog; it toggles video playback
 * on the finish screen.
 */
package com.branelia.library;

import android.view.View;

class PlayNoticeCloseListener implements View.OnClickListener {
	final AddStarCallback2 callback;
	PlayNoticeCloseListener(AddStarCallback2 cb) {
		callback = cb;
	}

	/** 播放视频 */
	@Override public void onClick(View v) {
		callback.activity.togglePlay();
	}
}
