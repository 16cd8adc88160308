/*
 * Passes song updates to the search screen by posting them to its handler, where
 * SearchSongRunnable calls refreshPlayer.
 */
package com.branelia.library;

import com.branelia.event.SongObserver;
import com.branelia.network.model.MooerBaseSongModel;

class SearchSongListener implements SongObserver {

	final MooreSearchActivity activity;

	SearchSongListener(MooreSearchActivity activity) {
		this.activity = activity;
	}

	public void onSongModel(MooerBaseSongModel model) {
		activity.getHandler().post(new SearchSongRunnable(this, model));
	}

	@Override
	public void notify(MooerBaseSongModel o) {
		onSongModel(o);
	}

}
