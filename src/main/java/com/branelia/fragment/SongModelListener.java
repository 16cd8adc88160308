/*
 * Receives song changes as a SongObserver and posts each one to the fragment's handler, where a
 * SongChangeRunnable applies it.
 */
package com.branelia.fragment;

import com.branelia.event.SongObserver;
import com.branelia.network.model.MooerBaseSongModel;

class SongModelListener implements SongObserver {

	final MooreListenFragment fragment;
	
	SongModelListener(MooreListenFragment fragment) {
		this.fragment = fragment;
	}
	
	public void dispatchSongModel(MooerBaseSongModel model) {
		// Posting moves the update off the notifier's thread and onto the handler's thread.
		fragment.getHandler().post(new SongChangeRunnable(this, model));
	}

	@Override
	public void notify(MooerBaseSongModel value) {
		dispatchSongModel(value);
	}
}
