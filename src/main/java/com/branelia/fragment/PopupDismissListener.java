/*
 * Popup dismiss handler. When the video view exists and is paused, it re-enables the activity's
 * buttons and resumes from playPosition; a playing or null video is left alone.
 */
package com.branelia.fragment;

import android.widget.PopupWindow;

import com.branelia.library.WatchTvActivity;

class PopupDismissListener implements PopupWindow.OnDismissListener {

	final WatchFragment fragment;
	final WatchTvActivity activity;

	PopupDismissListener(WatchFragment fragment, WatchTvActivity activity)
	{
		super();
		this.fragment = fragment;
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		if ((fragment.videoView != null) && (!fragment.videoView.isPlaying())) {
			this.activity.setButtonsEnabled(true);
			fragment.seekAndResume(fragment.playPosition);
		}
	}
}
