/*
 * When the grow-count star notice closes during the novice guide, shows the play notice window;
 * that window's button then toggles playback through PlayNoticeReplayListener.
 */
package com.branelia.library;

import android.content.DialogInterface;

import com.branelia.widget.SpeakFinishPlayNoticeWindow;

class GrowDialogDismissListener implements DialogInterface.OnDismissListener {
	final AddStarCallback2 callback;
	GrowDialogDismissListener(AddStarCallback2 cb) {
		callback = cb;
	}

	/** 新手引导时提示如何播放视频 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		if (callback.activity.noviceGuide) {
			SpeakFinishPlayNoticeWindow.showWindow(callback.activity, new PlayNoticeReplayListener(this));
		}
	}
}
