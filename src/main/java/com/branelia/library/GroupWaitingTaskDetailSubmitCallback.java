package com.branelia.library;

import com.branelia.event.GroupTaskChangedObserver;
import com.branelia.event.NotifyManager;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

/**
 * Receives the HTTP result of submitting a group task decision. Either outcome first hides the
 * loading indicator. A successful response then finishes the detail activity and tells
 * GroupTaskChangedObserver listeners, with true, that the task set has changed. A failure or an
 * unsuccessful reply leaves the screen open.
 */
class GroupWaitingTaskDetailSubmitCallback extends HttpCallback {
	final GroupWaitingTaskDetailActivity activity;

	GroupWaitingTaskDetailSubmitCallback(
			GroupWaitingTaskDetailActivity activity) {
		this.activity = activity;
	}

	public void handleSubmitSuccess(GyBaseResponse response) {
		activity.showLoading(false);
		if (response.isSuccess()) {
			activity.finish();
			NotifyManager.notifyObservers(GroupTaskChangedObserver.class, true);
		}
	}

	public void handleSubmitFailure(GyBaseResponse response, Throwable error) {
		activity.showLoading(false);
	}

	@Override
	public void onSuccess(Object resObj) {
		handleSubmitSuccess((GyBaseResponse) resObj);
	}

	@Override
	public void onFailed(Object resObj, Throwable error) {
		handleSubmitFailure((GyBaseResponse) resObj, error);
	}

}
