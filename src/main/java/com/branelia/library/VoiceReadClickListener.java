/*
 * Left voice bubble click handler that starts playback, then marks the message read and saves it
 * through ChildMessageManager.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.manager.ChildMessageManager;
import com.branelia.network.model.ChildMessageModel;

class VoiceReadClickListener   implements View.OnClickListener
{
	final ChatMessageAdapter adapter;
	final ChildMessageModel model;

	VoiceReadClickListener(final ChatMessageAdapter adapter,ChildMessageModel model)
	{
		super();
		this.adapter = adapter;
		this.model = model;
	}
	@Override
	public void onClick(View v) {
		adapter.playVoice(model);
		// playVoice catches its own exceptions, so the message is marked read even when playback
		// fails.
		model.setIsRead(1);
		ChildMessageManager.getInstance().upDataMessage(model);
	}
}
