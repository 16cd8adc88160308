/*
 * Hides the loading layout of the activity held by the given WebPageClient when run.
 */
package com.branelia.activity;

import android.view.View;

class HideLoadingRunnable implements Runnable {

	final WebPageClient client;
	HideLoadingRunnable(WebPageClient cli) {
		client = cli;
	}
	
	@Override
	public void run() {
		client.activity.loadingLayout.setVisibility(View.GONE);
	}	
}
