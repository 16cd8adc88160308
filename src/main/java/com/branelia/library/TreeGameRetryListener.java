/*
 * Retry button that makes the tree game screen attempt the jigsaw purchase again.
 */
package com.branelia.library;

import android.view.View;

class TreeGameRetryListener implements View.OnClickListener {
	final TreeGameBaseActivity activity;
	TreeGameRetryListener(TreeGameBaseActivity baseActivity) {
		activity = baseActivity;
	}

	@Override
	public void onClick(View v) {
		activity.purchaseJigsaw();
	}
}
