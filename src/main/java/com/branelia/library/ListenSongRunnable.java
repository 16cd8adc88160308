/*
 * Applies one posted song update to the listen screen: it refreshes the song first, then the play
 * controls.
 */
package com.branelia.library;

import com.branelia.network.model.MooerBaseSongModel;

class ListenSongRunnable implements Runnable {
	final ListenSongListener owner;
	final MooerBaseSongModel model;

	ListenSongRunnable(ListenSongListener owner, MooerBaseSongModel model) {
		this.owner = owner;
		this.model = model;
	}

	@Override
	public void run() {
		owner.activity.refreshSong(model);
		owner.activity.updatePlayControls();
	}
}
