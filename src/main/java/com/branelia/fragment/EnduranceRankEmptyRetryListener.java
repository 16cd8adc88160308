/*
 * Reloads the ranking from page 1 with the loading spinner when the empty view's retry is tapped.
 */
package com.branelia.fragment;

import android.view.View;

class EnduranceRankEmptyRetryListener implements View.OnClickListener {

	final EnduranceRankCallback callback;

	EnduranceRankEmptyRetryListener(EnduranceRankCallback callback){
		this.callback = callback;
	}

	@Override
	public void onClick(View view) {
		callback.fragment.loadRank(true, true);
	}
}
