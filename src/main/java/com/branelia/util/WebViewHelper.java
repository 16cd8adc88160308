package com.branelia.util;

import android.webkit.WebView;

/**
 * WebView 生命周期
 */
public class WebViewHelper {

	public static void pauseWebView(WebView webView) {
		webView.onPause();
	}

	public static void resumeWebView(WebView webView) {
		webView.onResume();
	}

	/**
	 * Called when a page has finished: lets its network images load.
	 */
	public static void onPageFinished(WebView view) {
		view.getSettings().setBlockNetworkImage(false);
	}

	public static void prepare(WebView view) {
		onPageFinished(view);
	}
}
