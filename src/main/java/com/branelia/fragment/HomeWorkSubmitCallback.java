/*
 * Handles the result of submitting homework. Both outcomes hide the loading indicator. onSuccess
 * and onFailed cast the untyped response to GyBaseResponse and call the typed handlers.
 */
package com.branelia.fragment;

import com.branelia.event.GroupChatRefreshObserver;
import com.branelia.event.HomeworkAddedObserver;
import com.branelia.event.NotifyManager;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

class HomeWorkSubmitCallback extends HttpCallback {
	final GroupAddHomeWorkFragment fragment;

	HomeWorkSubmitCallback(GroupAddHomeWorkFragment fragment) {
		this.fragment = fragment;
	}
	
	public void handleSuccess(final GyBaseResponse response) {
		fragment.showLoading(false);
		// A successful response tells the group chat and homework-added observers to refresh, then
		// finishes the hosting activity, so the fragment must still be attached.
		if (response.isSuccess()) {
			NotifyManager.notifyObservers(GroupChatRefreshObserver.class, Boolean.valueOf(true));
			NotifyManager.notifyObservers(HomeworkAddedObserver.class, Boolean.valueOf(true));
			fragment.getActivity().finish();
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
