/*
 * Adapts QmCallback results for an add-star request made from a TtsBaseActivity: onSuccess
 * forwards to onAddStar and onFailed to onAddStarFailed. Both hooks have empty bodies, so nothing
 * happens unless a subclass overrides them.
 */
package com.branelia.activity;

import com.branelia.network.response.AddStarResponse;
import com.branelia.network2.base.QmCallback;

class AddStarCallback extends QmCallback<AddStarResponse> {

	final TtsBaseActivity activity;
	AddStarCallback(TtsBaseActivity acti) {
		activity = acti;
	}
	
	public void onAddStar(AddStarResponse addStarResponse) {
		
	}
	
	public void onAddStarFailed(AddStarResponse addStarResponse,Throwable e) {
		
	}
	
	@Override
	public void onFailed(AddStarResponse result, Throwable e) {
		onAddStarFailed(result, e);
	}

	@Override
	public void onSuccess(AddStarResponse result) {
		onAddStar(result);
	}

}
