/*
 * Sets the detail activity's reply status to 1 and then calls handleTask, so the task is handled
 * with the status set here.
 */
package com.branelia.library;

import android.view.View;

class GroupWaitingTaskDetailAgreeListener implements View.OnClickListener {

	final GroupWaitingTaskDetailActivity activity;

	GroupWaitingTaskDetailAgreeListener(GroupWaitingTaskDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.replyStatus = 1;
		activity.handleTask();
	}

}
