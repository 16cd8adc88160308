/*
 * Click handler that calls the chat fragment's capturePhoto; the clicked view is ignored.
 */
package com.branelia.fragment;

import android.view.View;

class ChatSendClickListener implements View.OnClickListener {
	final GroupChatFragment fragment;
	
	ChatSendClickListener(GroupChatFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.capturePhoto();
	}
}
