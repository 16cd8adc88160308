/*
 * Click handler for the finish button that extra6 shows. It closes the whole page regardless of
 * the WebView history.
 */
package com.branelia.activity;

import android.view.View;

class WebPageCloseClickListener implements View.OnClickListener {

	final WebPageActivity activity;
	WebPageCloseClickListener(WebPageActivity acti) {
		activity = acti;
	}
	@Override
	public void onClick(View view) {
		activity.finish();
	}
	
}
