/*
 * Runs when the player reports the clip prepared and sets the message's state to 2, so on the next
 * redraw bindVoiceLayout shows and starts the animated voice icon.
 */
package com.branelia.adapter;

import android.media.MediaPlayer;

import com.branelia.network.model.ChildMessageModel;

class VoicePreparedListener implements MediaPlayer.OnPreparedListener {

	final ChildMessageAdapter adapter;
	
	final ChildMessageModel message;
	
	VoicePreparedListener(ChildMessageAdapter adapter,ChildMessageModel message) {
		this.adapter = adapter;
		this.message = message;
	}
	
	@Override
	public void onPrepared(MediaPlayer mp) {
		
		adapter.setPlayerState(message, 2);
	}
}
