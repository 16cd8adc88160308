/*
 * Finishes the child list activity when the attached close view is clicked.
 */
package com.branelia.library;

import android.view.View;

class GroupYetLearnChildCloseListener implements View.OnClickListener {

	final GroupYetLearnChildActivity activity;

	GroupYetLearnChildCloseListener(GroupYetLearnChildActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
