/*
 * Observer that reloads the fragment's whole message list each time it is notified and ignores the
 * Boolean it receives.
 */
package com.branelia.fragment;

import com.branelia.event.BooleanObserver5;

class ListRefreshCallback implements BooleanObserver5 {
	
	final GroupChatFragment fragment;
	
	ListRefreshCallback(GroupChatFragment fragment){
		this.fragment=fragment;
	}

	@Override
	public void notify(Boolean refresh) {
		fragment.loadMessages(true);
	}
}
