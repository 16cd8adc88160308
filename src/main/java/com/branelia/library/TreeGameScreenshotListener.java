/*
 * Button that has the tree game view take a screenshot, passing the screen in as its context.
 */
package com.branelia.library;

import android.view.View;

class TreeGameScreenshotListener implements View.OnClickListener {
	final TreeGameBaseActivity activity;
	TreeGameScreenshotListener(TreeGameBaseActivity baseActivity) {
		activity = baseActivity;
	}

	@Override
	public void onClick(View v) {
		activity.gameView.screenshot(activity);
	}
	
}
