/*
 * Runnable that finishes the given GyCaptureActivity whenever it is run or posted.
 */
package com.branelia.activity;

class FinishCaptureRunnable implements Runnable {

	final GyCaptureActivity activity;
	FinishCaptureRunnable(GyCaptureActivity acti) {
		activity = acti;
	}
	@Override
	public void run() {
		activity.finish();
	}
	
}
