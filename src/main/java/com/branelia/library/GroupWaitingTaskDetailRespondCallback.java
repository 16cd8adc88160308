/*
 * Handles the HTTP result of responding to a group task. The loading indicator is hidden on both
 * success and failure. Only a response whose isSuccess is true closes the detail screen and
 * broadcasts true to GroupTaskChangedObserver listeners. onSuccess and onFailed cast the raw
 * result to GyBaseResponse and forward it to the handlers.
 */
package com.branelia.library;

import com.branelia.event.GroupTaskChangedObserver;
import com.branelia.event.NotifyManager;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

class GroupWaitingTaskDetailRespondCallback extends HttpCallback {

	final GroupWaitingTaskDetailActivity activity;

	GroupWaitingTaskDetailRespondCallback(
			GroupWaitingTaskDetailActivity activity) {
		this.activity = activity;
	}

	public void handleRespondSuccess(GyBaseResponse response) {
		activity.showLoading(false);
		if (response.isSuccess()) {
			activity.finish();
			NotifyManager.notifyObservers(GroupTaskChangedObserver.class, true);
		}
	}

	public void handleRespondFailure(GyBaseResponse response, Throwable error) {
		activity.showLoading(false);
	}

	@Override
	public void onSuccess(Object resObj) {
		handleRespondSuccess((GyBaseResponse) resObj);
	}

	@Override
	public void onFailed(Object resObj, Throwable error) {
		handleRespondFailure((GyBaseResponse) resObj, error);
	}

}
