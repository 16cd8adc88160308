/*
 * Applies a song change on the thread of the fragment's handler. It always refreshes the shown
 * song info, and it also selects the song in the list when that song is a new listen-list song.
 */
package com.branelia.fragment;

import com.branelia.network.model.MooerBaseSongModel;
import com.branelia.network.model.MooerListenMusicModel;
import com.cyrerex.lib.utils.GyLog;

class SongChangeRunnable implements Runnable {

	final SongModelListener owner;
	final MooerBaseSongModel model;
	
	SongChangeRunnable(SongModelListener owner, MooerBaseSongModel model) {
		this.owner = owner;
		this.model = model;
	}
	
	@Override
	public void run() {
		owner.fragment.updateSongInfo(model);
		
		// This passes only for a non-null MooerListenMusicModel that isSame reports as different
		// from currentModel; any other model only updates the info.
		if((model == null || model instanceof MooerListenMusicModel) && model != null && !model.isSame(owner.fragment.currentModel)) {
			GyLog.d("MooerService", "NotifySongChange notify song change:");
			owner.fragment.selectSong((MooerListenMusicModel)model);
		}
	}

}
