/*
 * Right voice bubble click handler that only starts playback of the message through playVoice,
 * without marking it read.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.network.model.ChildMessageModel;

class VoicePlayClickListener implements View.OnClickListener
{
	final ChatMessageAdapter adapter;
	final ChildMessageModel model;

	VoicePlayClickListener(ChatMessageAdapter adapter,ChildMessageModel model)
	{
		super();
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		adapter.playVoice(model);
	}
	
}
