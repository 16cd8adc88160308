package com.branelia.activity;

import android.webkit.WebViewClient;

/**
 * The AdvertH5Activity's client: the advert's pages open inside its WebView.
 */
class AdvertWebViewClient extends WebViewClient {
	final AdvertH5Activity activity;
	AdvertWebViewClient(AdvertH5Activity act) {
		activity = act;
	}
}
