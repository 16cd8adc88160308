/*
 * Completes an invitation sent from the fans list. Both outcomes hide the loading indicator first.
 * onSuccess and onFailed cast the untyped response to GyBaseResponse before delegating.
 */
package com.branelia.fragment;

import com.branelia.network.response.GyBaseResponse;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.http.HttpCallback;

class FansInviteCallback extends HttpCallback {
	final FansChildrenAdapter adapter;

	FansInviteCallback(FansChildrenAdapter adapter) {
		this.adapter = adapter;
	}

	public void handleSuccess(final GyBaseResponse response) {
		adapter.fragment.showLoading(false);
		// The invite-sent toast appears only when the response reports success; otherwise nothing
		// is shown.
		if (response.isSuccess()) {
			adapter.fragment.showToast(adapter.context.getResources().getString(
					R.string.group_send_invite_success));
		}
	}

	public void handleFailure(final GyBaseResponse response, final Throwable throwable) {
		adapter.fragment.showLoading(false);
	}

	@Override
	public void onFailed(Object response, Throwable throwable) {
		handleFailure((GyBaseResponse) response, throwable);
	}

	@Override
	public void onSuccess(Object response) {
		handleSuccess((GyBaseResponse) response);
	}
}
