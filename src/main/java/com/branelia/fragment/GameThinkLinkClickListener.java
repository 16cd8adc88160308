/*
 * Buy-button handler that starts the card purchase by calling buyCards on the fragment.
 */
package com.branelia.fragment;

import android.view.View;

class GameThinkLinkClickListener implements View.OnClickListener {
	
	final GameThinkLinkBaseFragment fragment;
	
	GameThinkLinkClickListener(final GameThinkLinkBaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.buyCards();
	}
}
