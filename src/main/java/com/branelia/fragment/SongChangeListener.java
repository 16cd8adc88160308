/*
 * Receives song change notifications and posts each one, with its song model, to the fragment's
 * handler as a SongChangeRunnable2. Updates therefore run on that handler's thread in arrival
 * order.
 */
package com.branelia.fragment;

import com.branelia.event.SongObserver;
import com.branelia.network.model.MooerBaseSongModel;

class SongChangeListener implements SongObserver {
	final PeSongPlayFragment fragment;

	SongChangeListener(PeSongPlayFragment paramPeSongPlayFragment) {
		this.fragment = paramPeSongPlayFragment;
	}

	public void handleSong(MooerBaseSongModel paramMooerBaseSongModel) {
		this.fragment.getHandler().post(
				new SongChangeRunnable2(this, paramMooerBaseSongModel));
	}

	public void notify(MooerBaseSongModel paramObject) {
		handleSong(paramObject);
	}

}
