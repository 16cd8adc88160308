/*
 * Closes the waiting-task detail screen by finishing its activity when the attached view is
 * clicked.
 */
package com.branelia.library;

import android.view.View;

class GroupWaitingTaskDetailCloseListener implements View.OnClickListener {

	final GroupWaitingTaskDetailActivity activity;

	GroupWaitingTaskDetailCloseListener(GroupWaitingTaskDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
