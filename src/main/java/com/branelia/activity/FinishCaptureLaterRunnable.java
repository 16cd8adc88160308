/*
 * Runnable that closes the given GyCaptureActivity; posting it to a handler delays the close.
 */
package com.branelia.activity;

class FinishCaptureLaterRunnable implements Runnable {

	final GyCaptureActivity activity;
	FinishCaptureLaterRunnable(GyCaptureActivity acti) {
		activity = acti;
	}

	@Override
	public void run() {
		activity.finish();
	}
	
}
