/*
 * Handles the response to publishing a wish from AddWishBookStep2Fragment, hiding the loading
 * indicator on either outcome.
 */
package com.branelia.fragment;

import com.branelia.network.response.GyBaseResponse;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.http.HttpCallback;

class PublishWishCallback extends HttpCallback {
	final AddWishBookStep2Fragment fragment;
	
	PublishWishCallback(AddWishBookStep2Fragment fragment) {
		this.fragment = fragment;
	}

	public void handleSuccess(GyBaseResponse response) {
		fragment.showLoading(false);
		// On success the toast is shown first, and the fragment closes 500 ms later via
		// CloseFragmentRunnable, so the toast is visible before RESULT_OK is returned.
		if (response.isSuccess()) {
			fragment.showToast(R.string.publish_wish_success);
			fragment.getHandler().postDelayed(new CloseFragmentRunnable(this), 500);
		}
	}

	public void handleFailure(GyBaseResponse response, Throwable throwable) {
		fragment.showLoading(false);
	};

	@Override
	public void onFailed(Object response, Throwable throwable) {
		handleFailure((GyBaseResponse) response, throwable);
	}

	@Override
	public void onSuccess(Object response) {
		handleSuccess((GyBaseResponse) response);
	}
}
