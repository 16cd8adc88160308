/*
 * Button on the next-step notice shown when the video ends; it makes the finish screen request the
 * synthetic video.
 */
package com.branelia.library;

import android.view.View;

class ReplayClickListener implements View.OnClickListener {
	final VideoPlayerListener listener;
	ReplayClickListener(VideoPlayerListener l) {
		listener = l;
	}

	@Override
	public void onClick(View v) {
		listener.activity.requestSyntheticVideo();
	}
}
