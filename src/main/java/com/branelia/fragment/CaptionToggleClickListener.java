/*
 * Click handler that flips subtitleMode between 1 and 2, tells the video view which caption state
 * to show, and then refreshes the subtitle icon.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.widget.HDVideoView;

class CaptionToggleClickListener implements View.OnClickListener {

	final WatchFragment fragment;

	CaptionToggleClickListener(WatchFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// noEnglish stays true only when hasEnglishSubtitle is 0. The second showCaption argument
		// is false when moving to mode 2 and true when moving to mode 1.
		boolean noEnglish = true;
		this.fragment.showControls();
		// Any mode other than 1 switches to 1.
		if (this.fragment.subtitleMode == 1) {
			this.fragment.subtitleMode = 2;
			HDVideoView videoView = this.fragment.videoView;
			if (this.fragment.sceneInfo.hasEnglishSubtitle != 0)
				noEnglish = false;
			videoView.showCaption(noEnglish, false);
		} else {
			this.fragment.subtitleMode = 1;
			HDVideoView videoView = this.fragment.videoView;
			if (this.fragment.sceneInfo.hasEnglishSubtitle != 0)
				noEnglish = false;
			videoView.showCaption(
												 noEnglish, true);
		}
		this.fragment.updateSubtitleIcon();
	}
}
