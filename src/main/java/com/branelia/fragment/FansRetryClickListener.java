/*
 * Retry button for the empty view built after a failed reload. A click calls loadFans(true) on the
 * callback's fragment.
 */
package com.branelia.fragment;

import android.view.View;

class FansRetryClickListener implements View.OnClickListener {
	final FansListCallback callback;
	
	FansRetryClickListener(FansListCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void onClick(View v) {
		callback.fragment.loadFans(true);
	}
}
