/*
 * Opens the detail screen for the tapped pending task, taken from the activity's tasks list.
 */
package com.branelia.library;

import android.view.View;
import android.widget.AdapterView;

class GroupWaitingTaskItemClickListener implements
AdapterView.OnItemClickListener {
	final GroupWaitingTaskActivity activity;

	GroupWaitingTaskItemClickListener(GroupWaitingTaskActivity activity) {
		this.activity = activity;
	}

	/**
	 * For example, list position 3 opens tasks.get(2).
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// the list's first position is its header
		GroupWaitingTaskDetailActivity.launch(activity, activity.tasks
				.get(position - 1));
	}
}
