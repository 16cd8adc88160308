/*
 * Runs when a voice clip finishes and marks the message stopped (state 0) through setPlayerState,
 * which redraws the list so the row shows the static icon again.
 */
package com.branelia.adapter;

import android.media.MediaPlayer;

import com.branelia.network.model.ChildMessageModel;

class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {

	final ChildMessageAdapter adapter;
	
	final ChildMessageModel message;
	

	VoiceCompletionListener(ChildMessageAdapter adapter,ChildMessageModel message) {
		this.adapter = adapter;
		this.message = message;
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		
		adapter.setPlayerState(message, 0);
		
	}

}
