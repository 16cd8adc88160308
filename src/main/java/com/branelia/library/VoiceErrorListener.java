/*
 * Player error callback that resets the message to state 0 and returns false, which under
 * MediaPlayer's contract also makes the completion listener run.
 */
package com.branelia.library;

import android.media.MediaPlayer;

import com.branelia.network.model.ChildMessageModel;

class VoiceErrorListener implements MediaPlayer.OnErrorListener
{
	final ChatMessageAdapter adapter;
	final ChildMessageModel model;

	VoiceErrorListener(ChatMessageAdapter adapter,ChildMessageModel model)
	{
		super();
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public boolean onError(MediaPlayer player, int what, int extra) {
		adapter.setPlayerState(model, 0);		
		return false;
	}
	
}
