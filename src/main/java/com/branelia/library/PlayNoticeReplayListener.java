/*
 * Button on the play notice window that appears after the star dialog closes; it reaches the
 * screen through the dismiss listener's callback and toggles playback.
 */
package com.branelia.library;

import android.view.View;

class PlayNoticeReplayListener implements View.OnClickListener {
	final GrowDialogDismissListener listener;
	PlayNoticeReplayListener(GrowDialogDismissListener l) {
		listener = l;
	}

	/** 播放视频 */
	@Override public void onClick(View v) {
		listener.callback.activity.togglePlay();
	}
}
