/*
 * Called once the player has prepared; it sets the message to state 2, which makes the bubble
 * binders show and start the animated icon.
 */
package com.branelia.library;

import android.media.MediaPlayer;

import com.branelia.network.model.ChildMessageModel;

class VoicePreparedListener implements MediaPlayer.OnPreparedListener
{
	final ChatMessageAdapter adapter;
	final ChildMessageModel model;

	VoicePreparedListener(ChatMessageAdapter adapter,ChildMessageModel model)
	{
		super();
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onPrepared(MediaPlayer player) {
		adapter.setPlayerState(model, 2); 
	}
	
}
