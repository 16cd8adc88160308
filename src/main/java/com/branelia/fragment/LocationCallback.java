/*
 * Network callback for the location data used by the address picker. A success response is stored
 * on the fragment and the city picker is built from it; any other outcome only hides loading.
 */
package com.branelia.fragment;

import com.branelia.network.response.HDLocationResponse;
import com.branelia.network2.base.QmCallback;

class LocationCallback extends QmCallback {

	final DetailAddressFragment fragment;

	LocationCallback(DetailAddressFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	public void handleLocationResponse(HDLocationResponse locationResponse) {
		fragment.showLoading(false);

		if (locationResponse.isSuccess()) {
			// The response is stored before buildCityPicker runs. A non-success response leaves
			// any earlier stored response in place.
			fragment.locationResponse = locationResponse;
			fragment.buildCityPicker();
		}
	}

	public void handleLocationFailure(HDLocationResponse locationResponse, Throwable throwable) {
		fragment.showLoading(false);
	}

	@Override
	public void onFailed(Object o, Throwable e) {
		handleLocationFailure((HDLocationResponse) o, e);
	}

	@Override
	public void onSuccess(Object o) {
		handleLocationResponse((HDLocationResponse) o);
	}
}
