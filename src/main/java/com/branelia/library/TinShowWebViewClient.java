/*
 * Web view client for the TinShow screen that runs WebViewHelper.prepare on each page once it
 * finishes loading; URL loading keeps the default WebViewClient behaviour.
 */
package com.branelia.library;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.branelia.util.WebViewHelper;

class TinShowWebViewClient extends WebViewClient {
	final TinShowActivity activity;
	TinShowWebViewClient(TinShowActivity baseActivity) {
		activity = baseActivity;
	}

	@Override
	public void onPageFinished(WebView view, String url){
		super.onPageFinished(view, url);
		WebViewHelper.prepare(view);
	}		

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return super.shouldOverrideUrlLoading(view, url);
	}

}
