/*
 * Retry handler for the ranking's empty view after a failed load; it calls loadRank(true, true).
 */
package com.branelia.fragment;

import android.view.View;

class RankEmptyRetryClickListener implements View.OnClickListener {

	final RankCallback callback;

	RankEmptyRetryClickListener(RankCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		callback.fragment.loadRank(true, true);
	}
}
