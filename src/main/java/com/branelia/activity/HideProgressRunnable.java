package com.branelia.activity;

import android.view.View;

/**
 * Despite the name, this hides the loading layout, not the progress bar.
 */
class HideProgressRunnable implements Runnable {

	final AdvertChromeClient chromeClient;
	HideProgressRunnable(AdvertChromeClient client) {
		chromeClient = client;
	}
	
	@Override
	public void run() {
		chromeClient.activity.loadingLayout.setVisibility(View.GONE);
	}	
}
