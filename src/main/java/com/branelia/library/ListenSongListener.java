/*
 * Receives song updates and moves them onto the activity's handler, where ListenSongRunnable
 * refreshes the song and the play controls.
 */
package com.branelia.library;

import com.branelia.event.SongObserver;
import com.branelia.network.model.MooerBaseSongModel;

class ListenSongListener implements SongObserver {

	final MooreListenActvity activity;

	ListenSongListener(MooreListenActvity activity) {
		this.activity = activity;
	}

	public void onSongModel(MooerBaseSongModel model) {
		activity.getHandler().post(new ListenSongRunnable(this, model));
	}

	@Override
	public void notify(MooerBaseSongModel o) {
		onSongModel(o);
	}

}
