/*
 * Receives the HTTP result of a group join application and updates GroupApplyForJoinFragment. The
 * untyped onSuccess and onFailed hooks cast the response to GyBaseResponse and forward it to the
 * typed handlers. Both paths hide the loading indicator first.
 */
package com.branelia.fragment;

import android.app.Activity;

import com.branelia.event.GroupJoinApplyObserver;
import com.branelia.event.NotifyManager;
import com.branelia.network.response.GyBaseResponse;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.http.HttpCallback;

class ApplyJoinCallback extends HttpCallback {
	final GroupApplyForJoinFragment fragment;
	
	ApplyJoinCallback(GroupApplyForJoinFragment fragment) {
		this.fragment = fragment;
	}
	
	public void handleSuccess(final GyBaseResponse response) {
		fragment.showLoading(false);
		// Only a response marked successful notifies the join observers, closes the fragment and
		// shows the submit-success toast; an unsuccessful one leaves the screen open.
		if (response.isSuccess()) {
			NotifyManager.notifyObservers(GroupJoinApplyObserver.class, Boolean.valueOf(true));
			fragment.closeSelf(Activity.RESULT_CANCELED);
			fragment.showToast(fragment.getResources().getString(R.string.group_join_submit_success));
		}
	}
	
	public void handleFailure(final GyBaseResponse response, final Throwable throwable) {
		fragment.showLoading(false);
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
