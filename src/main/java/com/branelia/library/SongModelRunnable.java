/*
 * Posted by SongModelListener; applies one song update to the detail screen's player view.
 */
package com.branelia.library;

import com.branelia.network.model.MooerBaseSongModel;

class SongModelRunnable implements Runnable {
	final SongModelListener owner;
	final MooerBaseSongModel model;

	SongModelRunnable(SongModelListener owner, MooerBaseSongModel model) {
		this.owner = owner;
		this.model = model;
	}

	@Override
	public void run() {
		owner.activity.refreshPlayer(model);
	}
}
