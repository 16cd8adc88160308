/*
 * Refresh-button handler for the ranking's NetErrorView; it reloads through loadRank(true, true).
 */
package com.branelia.fragment;

import android.view.View;

class RankRetryClickListener implements View.OnClickListener {

	final RankCallback callback;

	RankRetryClickListener(RankCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		callback.fragment.loadRank(true, true);
	}
}
