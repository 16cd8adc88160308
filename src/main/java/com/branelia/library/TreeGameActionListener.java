/*
 * Click handler that restarts the tree game by calling replayGame on its screen.
 */
package com.branelia.library;

import android.view.View;

class TreeGameActionListener implements View.OnClickListener {
	final TreeGameBaseActivity activity;
	TreeGameActionListener(TreeGameBaseActivity baseActivity) {
		activity = baseActivity;
	}

	@Override
	public void onClick(View v) {
		activity.replayGame();
	}
}
