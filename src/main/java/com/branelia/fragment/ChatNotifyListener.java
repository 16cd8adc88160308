/*
 * Observer for group chat refresh events. Each notification calls loadMessages(true) on the chat
 * fragment, and the Boolean value is ignored.
 */
package com.branelia.fragment;

import com.branelia.event.GroupChatRefreshObserver;

class ChatNotifyListener implements GroupChatRefreshObserver {
	final GroupChatFragment fragment;
	
	ChatNotifyListener(GroupChatFragment fragment) {
		this.fragment = fragment;
	}
	
	public void handleNotify(Boolean value) {
		fragment.loadMessages(true);
	}
	
	@Override
	public void notify(Boolean value) {
		handleNotify(value);
	}
}
