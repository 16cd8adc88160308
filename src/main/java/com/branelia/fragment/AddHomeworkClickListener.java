/*
 * Opens the add-homework screen for the fragment's group when clicked, passing the fragment's host
 * activity and its groupId.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.GroupAddHomeWorkActivity;

class AddHomeworkClickListener implements View.OnClickListener {
	final GroupChatLearnFragment fragment;
	
	AddHomeworkClickListener(GroupChatLearnFragment f) {
		this.fragment = f;
	}
	
	@Override
	public void onClick(View v) {
		GroupAddHomeWorkActivity.start(fragment.getActivity(), fragment.groupId);
	}
}
