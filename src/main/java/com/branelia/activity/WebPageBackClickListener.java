/*
 * Click handler for the back icon set up in initViews. It closes the page outright and skips the
 * WebView's history.
 */
package com.branelia.activity;

import android.view.View;

class WebPageBackClickListener implements View.OnClickListener {

	final WebPageActivity activity;
	WebPageBackClickListener(WebPageActivity acti) {
		activity = acti;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
