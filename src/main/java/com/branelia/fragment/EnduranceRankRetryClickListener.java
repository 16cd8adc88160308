/*
 * Reloads the ranking from page 1, with the spinner, when the network error view's refresh button
 * is tapped.
 */
package com.branelia.fragment;

import android.view.View;

class EnduranceRankRetryClickListener implements View.OnClickListener {

	final EnduranceRankCallback callback;

	EnduranceRankRetryClickListener(EnduranceRankCallback callback){
		this.callback = callback;
	}

	@Override
	public void onClick(View view) {
		callback.fragment.loadRank(true, true);
	}
}
