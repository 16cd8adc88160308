/*
 * Close button that finishes the tree game screen.
 */
package com.branelia.library;

import android.view.View;

class TreeGameCloseListener implements View.OnClickListener {
	final TreeGameBaseActivity activity;
	TreeGameCloseListener(TreeGameBaseActivity baseActivity) {
		activity = baseActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
