/*
 * Click handler that calls the chat fragment's pickImage; the clicked view is ignored.
 */
package com.branelia.fragment;

import android.view.View;

class ChatMoreClickListener implements View.OnClickListener {
	final GroupChatFragment fragment;
	
	ChatMoreClickListener(GroupChatFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.pickImage();
	}
}
