/*
 * Fills the recommend list from a rank response: both outcomes hide the loading indicator, and a
 * successful, non-empty response appends its ranks to rankList and redraws the list.
 */
package com.branelia.fragment;

import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.RankRsp;

class FocusRankCallback extends QmCallback {
	
	final FocusListFragment fragment;
	
	FocusRankCallback(final FocusListFragment fragment) {
		this.fragment = fragment;
	}

	public void onRankLoaded(RankRsp result) {
		fragment.showLoading(false);
        if(result.isSuccess()) {
        	if (result.getRanks() != null && result.getRanks().size() > 0) {
        		// A null or empty rank list leaves rankList unchanged, so no redraw is needed
        		// then.
        		fragment.rankList.addAll(result.getRanks());
        		fragment.recommendAdapter.notifyDataSetChanged();
        	}
        }
	}

	public void onRankFailed(RankRsp result, Throwable throwable) {
		fragment.showLoading(false);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onFailed(Object result, Throwable throwable) {
		this.onRankFailed((RankRsp) result, throwable);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object result) {
		this.onRankLoaded((RankRsp) result);
	}
}
