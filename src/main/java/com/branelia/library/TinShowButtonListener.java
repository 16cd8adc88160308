/*
 * Click handler that makes the TinShow screen open its target.
 */
package com.branelia.library;

import android.view.View;

class TinShowButtonListener implements View.OnClickListener {
	final TinShowActivity activity;
	TinShowButtonListener(TinShowActivity baseActivity) {
		activity = baseActivity;
	}

	@Override
	public void onClick(View v) {
		activity.openTarget();
	}
}
