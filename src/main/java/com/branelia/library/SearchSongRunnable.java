/*
 * Runs on the search activity's handler and refreshes its player view with the posted song.
 */
package com.branelia.library;

import com.branelia.network.model.MooerBaseSongModel;

class SearchSongRunnable implements Runnable {
	final SearchSongListener owner;
	final MooerBaseSongModel model;

	SearchSongRunnable(SearchSongListener owner, MooerBaseSongModel model) {
		this.owner = owner;
		this.model = model;
	}

	@Override
	public void run() {
		owner.activity.refreshPlayer(model);
	}
}
