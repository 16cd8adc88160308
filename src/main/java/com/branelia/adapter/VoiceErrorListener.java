/*
 * On a playback error, marks the message stopped and redraws the list. Returning false reports the
 * error as unhandled, so MediaPlayer then also calls the completion listener.
 */
package com.branelia.adapter;

import android.media.MediaPlayer;

import com.branelia.network.model.ChildMessageModel;

class VoiceErrorListener implements MediaPlayer.OnErrorListener {

	final ChildMessageAdapter adapter;
	
	final ChildMessageModel message;
	

	
	VoiceErrorListener(ChildMessageAdapter adapter,ChildMessageModel message) {
		this.adapter = adapter;
		this.message = message;
	}
	
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		
		adapter.setPlayerState(message, 0);
		return false;
	}

}
