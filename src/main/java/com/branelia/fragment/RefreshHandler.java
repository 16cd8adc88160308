/*
 * Handler that turns a message with code 0 into a full reload of the chat list, but only while the
 * fragment is alive; every other code is ignored.
 */
package com.branelia.fragment;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
	
	final GroupChatFragment fragment;
	
	RefreshHandler(GroupChatFragment fragment){
		this.fragment=fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// Checked here because a message can still be delivered after the flag turns false.
			if (fragment.alive) {
				fragment.loadMessages(true);
			}
			break;
		default:
			break;
		}
	}
}
