/*
 * Sets the detail activity's reply status to 2 before calling handleTask, the same path the agree
 * listener uses with status 1.
 */
package com.branelia.library;

import android.view.View;

class GroupWaitingTaskDetailRejectListener implements View.OnClickListener {

	final GroupWaitingTaskDetailActivity activity;

	GroupWaitingTaskDetailRejectListener(
			GroupWaitingTaskDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.replyStatus = 2;
		activity.handleTask();
	}
}
