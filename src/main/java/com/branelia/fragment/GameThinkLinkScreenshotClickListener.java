/*
 * Screenshot button: a tap asks the game view to capture itself, passing the fragment's activity.
 */
package com.branelia.fragment;

import android.view.View;

class GameThinkLinkScreenshotClickListener implements View.OnClickListener {
	
	final GameThinkLinkBaseFragment fragment;
	
	GameThinkLinkScreenshotClickListener(final GameThinkLinkBaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		//截屏
		fragment.gameView.screenshot(fragment.getActivity());
	}
}
