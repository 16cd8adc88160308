/*
 * Opens the chat screen for the shown child, passing the child id and the current user's name.
 */
package com.branelia.library;

import android.view.View;

class ChatClickListener implements View.OnClickListener {

	private final ChildrenSpaceActivity activity;
	
	ChatClickListener(ChildrenSpaceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Does nothing until the user info has loaded and currentUser is set.
		if (activity.currentUser != null) {
			ChatActivity.start(
					activity,
					activity.childId,
					activity.currentUser.getName());
		}
	}

}
