/*
 * Mirrors the page-load progress of an AdvertH5Activity's WebView onto its progress bar and hides
 * the bar at 100. Once progress passes 50 on a page flagged shouldLoad, it posts a runnable that
 * hides the loading layout 20 ms later.
 */
package com.branelia.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class AdvertChromeClient extends WebChromeClient {
	final AdvertH5Activity activity;
	AdvertChromeClient(AdvertH5Activity act) {
		super();
		activity = act;
	}
	
	@Override
	public void onProgressChanged(WebView view, int newProgress) {   
		super.onProgressChanged(view, newProgress);
		activity.progressBar.setProgress(newProgress);
	    if(newProgress >= 100) {
	    	activity.progressBar.setVisibility(View.GONE);
	    }
	    
	    if(activity.shouldLoad && newProgress > 50) {
	    	activity.getHandler().postDelayed(new AdvertHideLoadingRunnable(this), 20);		
	   }
	}
	
}
