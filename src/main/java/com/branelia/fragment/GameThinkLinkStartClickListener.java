/*
 * The fragment is captured at construction, so each click opens the hint dialog of that same
 * fragment instance.
 */
package com.branelia.fragment;

import android.view.View;

/**
 * A tap shows the fragment's hint dialog.
 */
class GameThinkLinkStartClickListener implements View.OnClickListener {
	
	final GameThinkLinkFragment fragment;
	
	GameThinkLinkStartClickListener(final GameThinkLinkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.showHintDialog();
	}
}
