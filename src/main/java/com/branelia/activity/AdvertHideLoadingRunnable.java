package com.branelia.activity;

import android.view.View;

/**
 * Hides the loading layout of the AdvertH5Activity behind the given client.
 */
class AdvertHideLoadingRunnable implements Runnable {

	final AdvertChromeClient chromeClient;
	AdvertHideLoadingRunnable(AdvertChromeClient client) {
		chromeClient = client;
	}
	
	@Override
	public void run() {
		chromeClient.activity.loadingLayout.setVisibility(View.GONE);
	}	
}
