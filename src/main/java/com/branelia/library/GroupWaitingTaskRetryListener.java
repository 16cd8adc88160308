/*
 * Retries a failed load by asking the callback's activity to reload tasks with refresh true, which
 * replaces the list.
 */
package com.branelia.library;

import android.view.View;

class GroupWaitingTaskRetryListener implements View.OnClickListener {

	final GroupWaitingTaskLoadCallback callback;

	GroupWaitingTaskRetryListener(GroupWaitingTaskLoadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		callback.activity.loadTasks(true);
	}
}
