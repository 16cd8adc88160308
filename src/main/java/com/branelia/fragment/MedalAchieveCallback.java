/*
 * Receives the medal list result for MedalAchieveFragment; onSuccess and onFailed cast the raw
 * object to NewMadelResponse and pass it to onResponse2 or onError.
 */
package com.branelia.fragment;

import com.branelia.network.response.NewMadelResponse;
import com.branelia.network2.base.QmCallback;

class MedalAchieveCallback extends QmCallback {

	final MedalAchieveFragment fragment;

	MedalAchieveCallback(MedalAchieveFragment fragment) {
		this.fragment = fragment;
	}
	
	public void onResponse2(NewMadelResponse newMedalResponse) {
		// Loading hides on any response; one that is not a success leaves medals unchanged.
		fragment.showLoading(false);
		if(newMedalResponse.isSuccess()) {
            // The fragment's medals field and the adapter both receive the new list, then
            // notifyDataSetChanged redraws the wall.
            fragment.medals = newMedalResponse.newMedalModels;
            fragment.adapter.setMedals(fragment.medals);
            fragment.adapter.notifyDataSetChanged();
        }
	}

	public void onError(NewMadelResponse errorBean, Throwable t) {
		fragment.showLoading(false);
	}

	@Override
	public void onFailed(Object object, Throwable t) {
		// Failure, like success, hides the loading view but keeps the medals already shown.
		onError((NewMadelResponse)object, t);
	}

	@Override
	public void onSuccess(Object response) {
		onResponse2((NewMadelResponse)response);
	}
}
