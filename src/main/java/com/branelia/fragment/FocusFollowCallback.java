package com.branelia.fragment;

import com.branelia.network.model.HDRankModel;
import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.BaseRsp;

/**
 * Handles a follow request for a recommended user: either outcome hides the loading indicator, and
 * only a response whose isSuccess is true sets the model's isFocus and redraws the recommend list.
 */
class FocusFollowCallback extends QmCallback {
	final FocusListFragment fragment;
	final HDRankModel model;
	
	FocusFollowCallback(FocusListFragment fragment, HDRankModel model) {
		this.fragment = fragment;
		this.model = model;
	}

	public void onFocusSucceeded(BaseRsp result) {
		fragment.showLoading(false);
    	// A delivered response can still report failure; then the flag and the button stay as they
    	// were.
    	if(result.isSuccess()) {
    		model.isFocus = true;
    		fragment.recommendAdapter.notifyDataSetChanged();
    	}
	}

	public void onFocusFailed(BaseRsp result, Throwable throwable) {
		fragment.showLoading(false);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onFailed(Object result, Throwable throwable) {
		this.onFocusFailed((BaseRsp) result, throwable);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object result) {
		this.onFocusSucceeded((BaseRsp) result);
	}
}
