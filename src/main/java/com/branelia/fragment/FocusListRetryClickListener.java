/*
 * Retry button for a failed follow-list refresh; it repeats loadList with true, true, as a
 * pull-down does.
 */
package com.branelia.fragment;

import android.view.View;

class FocusListRetryClickListener implements View.OnClickListener {
	
	final FocusListLoadCallback callback;
	
	FocusListRetryClickListener(final FocusListLoadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		callback.fragment.loadList(true, true);
	}
}
