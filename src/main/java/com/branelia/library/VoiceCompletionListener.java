/*
 * Playback-finished callback that puts the message back to state 0 through setPlayerState, which
 * redraws the list so its bubble shows the stopped icon.
 */
package com.branelia.library;

import android.media.MediaPlayer;

import com.branelia.network.model.ChildMessageModel;

class VoiceCompletionListener implements MediaPlayer.OnCompletionListener
{
	final ChatMessageAdapter adapter;
	final ChildMessageModel model;

	VoiceCompletionListener(ChatMessageAdapter adapter,ChildMessageModel model)
	{
		super();
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		adapter.setPlayerState(model, 0);	
		
	}
	
}
