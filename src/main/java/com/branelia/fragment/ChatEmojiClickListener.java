/*
 * Click handler that forwards to the chat fragment's openWorkSelect and keeps no state.
 */
package com.branelia.fragment;

import android.view.View;

class ChatEmojiClickListener implements View.OnClickListener {
	final GroupChatFragment fragment;
	
	ChatEmojiClickListener(GroupChatFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.openWorkSelect();
	}
}
