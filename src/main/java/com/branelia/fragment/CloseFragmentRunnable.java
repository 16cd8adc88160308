/*
 * Posted with a delay after a wish is published. When run, it closes the callback's fragment with
 * Activity.RESULT_OK.
 */
package com.branelia.fragment;

import android.app.Activity;

class CloseFragmentRunnable implements Runnable {
	final PublishWishCallback callback;
	
	CloseFragmentRunnable(PublishWishCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void run() {
		callback.fragment.closeSelf(Activity.RESULT_OK);
	}
}
