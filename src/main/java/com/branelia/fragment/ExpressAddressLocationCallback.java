/*
 * Receives the location reply requested for the address picker and hides the loading spinner first
 * on both outcomes.
 */
package com.branelia.fragment;

import com.branelia.network.response.HDLocationResponse;
import com.branelia.network2.base.QmCallback;

class ExpressAddressLocationCallback extends QmCallback {

	final ExpressAddressFragment fragment;

	ExpressAddressLocationCallback(ExpressAddressFragment fragment){
		this.fragment = fragment;
	}

	public void handleLocation(HDLocationResponse rsp) {
		fragment.showLoading(false);
		if (rsp.isSuccess()) {
			// The response is stored on the fragment before showPicker runs, so it is in place
			// when the picker opens; an unsuccessful reply only hides the spinner.
			fragment.locationResponse = rsp;
			fragment.showPicker();
		}
	}

	public void handleLocationFailure(HDLocationResponse rsp, Throwable error) {
		fragment.showLoading(false);
	}

	@Override
	public void onFailed(Object result, Throwable error) {
		handleLocationFailure((HDLocationResponse) result, error);
	}

	@Override
	public void onSuccess(Object result) {
		handleLocation((HDLocationResponse) result);
	}
}
