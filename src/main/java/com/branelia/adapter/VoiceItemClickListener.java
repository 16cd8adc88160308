/*
 * Tap on a voice bubble: starts playback of the message, marks it read, passes it to
 * ChildMessageManager's addChatMessage, then redraws the list so the row shows both the read flag
 * and the playback state.
 */
package com.branelia.adapter;

import android.view.View;

import com.branelia.manager.ChildMessageManager;
import com.branelia.network.model.ChildMessageModel;

class VoiceItemClickListener implements View.OnClickListener {

	final ChildMessageAdapter adapter;
	
	final ChildMessageModel message;
	
	VoiceItemClickListener(ChildMessageAdapter adapter,ChildMessageModel message) {
		this.adapter = adapter;
		this.message = message;
	}
	
	@Override
	public void onClick(View v) {
		
		 adapter.playVoice(message);
         message.setIsRead(1);
         ChildMessageManager.getInstance().addChatMessage(message);
         adapter.notifyDataSetChanged();
	}

}
