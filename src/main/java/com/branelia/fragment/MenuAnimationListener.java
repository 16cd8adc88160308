/*
 * Listener for the bottom menu's animation. It disables the playback controls while the animation
 * runs, and when it ends it hides the menu and re-enables the video view.
 */
package com.branelia.fragment;

import android.view.View;
import android.view.animation.Animation;

class MenuAnimationListener implements Animation.AnimationListener {

	final WatchFragment fragment;

	MenuAnimationListener(WatchFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// At the end readyToPlay is cleared and the progress bar stays disabled. The language and
		// play buttons are not re-enabled here.
		this.fragment.readyToPlay = false;
		this.fragment.videoView.setEnabled(true);
		this.fragment.progressBar.setEnabled(false);
		this.fragment.bottomMenus.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {
		this.fragment.swapLanguageButton.setEnabled(false);
		this.fragment.playButton.setEnabled(false);
		this.fragment.videoView.setEnabled(false);
		this.fragment.bottomMenus.setEnabled(false);
	}
}
