/*
 * Plays the tapped voice message through the chat adapter, then marks that message read by setting
 * its read flag to 1.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.network.model.GroupMessageModel;

class MessageReadClickListener implements View.OnClickListener {
	final ChatMessageAdapter chatFragment;
	final GroupMessageModel message;

	MessageReadClickListener(ChatMessageAdapter l, GroupMessageModel m) {
		this.chatFragment = l;
		this.message = m;
	}

	@Override
	public void onClick(View v) {
		chatFragment.playVoice(message);
		message.setIsRead(1);
	}
}
