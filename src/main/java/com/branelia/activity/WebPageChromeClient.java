/*
 * Feeds page-load progress into WebPageActivity's progress bar unless the page uses the loading
 * layout instead. It also turns a page's file input into an album pick that the activity answers
 * later.
 */
package com.branelia.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebPageChromeClient extends WebChromeClient {

	final WebPageActivity activity;
	WebPageChromeClient(WebPageActivity acti) {
		activity = acti;
	}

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

	/**
	 * A file input on the page opens the album; the activity's onActivityResult hands the picked
	 * image to the page.
	 */
	@Override
	public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
		// The callback is stored first so that onActivityResult can answer the page once the
		// picker returns.
		activity.uploadCallback = filePathCallback;
		// The picker lists media-store images; the accept types and multiple-selection flag in
		// fileChooserParams are not consulted.
		activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 12343);
		return true;
	}
    
}
