/*
 * Closes the capture activity held by a BindResultCallback; that callback posts it 1000 ms after a
 * successful bind.
 */
package com.branelia.activity;

class BindFinishRunnable implements Runnable {

	final BindResultCallback bindCallback;
	BindFinishRunnable(BindResultCallback callback) {
		bindCallback = callback;
	}
	@Override
	public void run() {
		bindCallback.activity.finish();
	}	
	
}
