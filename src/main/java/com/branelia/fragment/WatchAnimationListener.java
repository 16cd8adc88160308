package com.branelia.fragment;

import android.view.View;
import android.view.animation.Animation;

/**
 * Controls the watch screen's state across its entry animation, keeping playback off until it
 * ends. At the end it turns on readyToPlay, which WatchPlayToggleClickListener checks before it
 * hides the controls.
 */
class WatchAnimationListener implements Animation.AnimationListener {

	final WatchFragment fragment;

	WatchAnimationListener(WatchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// The video view stays disabled for the length of the animation so it takes no input
		// before the controls are ready.
		fragment.videoView.setEnabled(false);

		fragment.progressBar.setEnabled(true);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		fragment.swapLanguageButton.setEnabled(true);
		fragment.playButton.setEnabled(true);
		fragment.videoView.setEnabled(true);
		fragment.readyToPlay = true;
		fragment.bottomMenus.setEnabled(true);
		fragment.bottomMenus.setVisibility(View.VISIBLE);
		fragment.showControls();
	}
}
