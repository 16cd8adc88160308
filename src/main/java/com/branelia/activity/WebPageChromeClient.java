package com.branelia.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebPageChromeClient extends WebChromeClient {

	final WebPageActivity activity;
	WebPageChromeClient(WebPageActivity acti) {
		activity = acti;
	}

	/**
	 * The bar tracks progress only when the loading layout is off. It is never hidden here, even
	 * at 100.
	 */
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		if(!activity.useLoadingLayout){
			activity.progressBar.setProgress(newProgress);
		}

	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
	}
    
}
