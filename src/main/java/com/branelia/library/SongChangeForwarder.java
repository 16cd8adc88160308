/*
 * Receives song change notifications and reposts each one to the activity's handler as a
 * SongChangeRunnable, so the screen updates run on that handler's thread.
 */
package com.branelia.library;

import com.branelia.network.model.MooerBaseSongModel;
import com.branelia.event.SongObserver;

class SongChangeForwarder implements SongObserver {

	final PeSongPlayActivity activity;
	
	SongChangeForwarder(PeSongPlayActivity act) {
		activity = act;
	}
	
	
	public void dispatchSongChanged(MooerBaseSongModel song) {
		activity.getHandler().post(new SongChangeRunnable(this, song));
	}


	@Override
	public void notify(MooerBaseSongModel data) {
		dispatchSongChanged(data);
	}
}
