package com.branelia.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.branelia.util.WebViewHelper;

/**
 * The WebPageActivity's client: once a page has finished, the loading layout is hidden.
 */
class WebPageClient extends WebViewClient {
	final WebPageActivity activity;
	WebPageClient(WebPageActivity baseActivity) {
		activity = baseActivity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		WebViewHelper.prepare(view);
		if (activity.useLoadingLayout) {
			activity.getHandler().post(new HideLoadingRunnable(this));
		}
	}
}
