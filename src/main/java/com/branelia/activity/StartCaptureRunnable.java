/*
 * Runnable that opens GyCaptureActivity from the given activity, using BaseFragmentActivity's
 * startActivity overload that takes a class.
 */
package com.branelia.activity;

import com.cyrerex.lib.ui.BaseFragmentActivity;

final class StartCaptureRunnable implements Runnable {

	final BaseFragmentActivity activity;
	StartCaptureRunnable(BaseFragmentActivity act) {
		activity = act;
	}
	@Override
	public void run() {
		activity.startActivity(GyCaptureActivity.class);
	}
}
