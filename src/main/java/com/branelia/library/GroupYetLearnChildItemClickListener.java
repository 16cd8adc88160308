/*
 * Opens the tapped child's space by childrenId, passing false as the launch flag. The position
 * indexes activity.children directly, with no header offset.
 */
package com.branelia.library;

import android.view.View;
import android.widget.AdapterView;

class GroupYetLearnChildItemClickListener implements
		AdapterView.OnItemClickListener {
	final GroupYetLearnChildActivity activity;

	GroupYetLearnChildItemClickListener(GroupYetLearnChildActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ChildrenSpaceActivity.launchById(activity, false,
				activity.children.get(position).childrenId);
	}
}
