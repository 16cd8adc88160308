/*
 * Observer that answers every notification with a full reload of the fragment's messages, whatever
 * Boolean it carries.
 */
package com.branelia.fragment;

import com.branelia.event.BooleanObserver16;

class RefreshNotifyListener implements BooleanObserver16 {
		
	final GroupChatFragment fragment;
		
	RefreshNotifyListener(GroupChatFragment fragment){
		this.fragment=fragment;
	}

	@Override
	public void notify(Boolean refresh) {
		fragment.loadMessages(true);
	}
}
