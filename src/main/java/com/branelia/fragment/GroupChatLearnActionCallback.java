/*
 * Handles the reply to a request made from the homework list fragment. The loading indicator is
 * hidden on both success and failure.
 */
package com.branelia.fragment;

import com.branelia.event.BooleanObserver5;
import com.branelia.event.NotifyManager;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

class GroupChatLearnActionCallback extends HttpCallback {
	final GroupChatLearnFragment fragment;
	
	GroupChatLearnActionCallback(GroupChatLearnFragment f) {
		this.fragment = f;
	}
	
	public void handleSuccess(GyBaseResponse response) {
		fragment.showLoading(false);
		// Only a reply marked successful reloads the list from the start and tells
		// BooleanObserver5 observers true. Any other reply just hides the indicator.
		if (response.isSuccess()) {
			fragment.loadLearnList(true);
			NotifyManager.notifyObservers(BooleanObserver5.class, true);
		}
	}
	
	public void handleFailure(GyBaseResponse err, Throwable t) {
		fragment.showLoading(false);
	}
	
	@Override
	public void onFailed(Object response, Throwable err) {
		handleFailure((GyBaseResponse)response, err);
	}
	
	@Override
	public void onSuccess(Object response) {
		handleSuccess((GyBaseResponse) response);
	}
}
