/*
 * Applies one song change to the play fragment on its handler thread. It updates the song info and
 * starts or stops the cover spin. For null or MooerSongModel values it then shows a new song,
 * moves the progress, or marks playback stopped.
 */
package com.branelia.fragment;

import com.branelia.network.model.MooerBaseSongModel;
import com.branelia.network.model.MooerSongModel;
import com.cyrerex.lib.utils.GyLog;

class SongChangeRunnable2 implements Runnable {

	final SongChangeListener owner;
	final MooerBaseSongModel model;

	SongChangeRunnable2(SongChangeListener paramSongChangeListener,
			MooerBaseSongModel paramMooerBaseSongModel) {
		this.owner = paramSongChangeListener;
		this.model = paramMooerBaseSongModel;
	}

	public void run() {
		this.owner.fragment.updateSongInfo(this.model);
		// A null model stops a spinning cover and a non-null one starts a still cover. The
		// animation is updated only when the flag actually changes.
		if ((owner.fragment.isCoverSpinning) && (this.model == null)) {
			owner.fragment.isCoverSpinning = false;
			owner.fragment.updateCoverAnimation();
		} else if (!owner.fragment.isCoverSpinning && this.model != null) {
			owner.fragment.isCoverSpinning = true;
			owner.fragment.updateCoverAnimation();
		}
		if ((this.model == null)
				|| ((this.model instanceof MooerSongModel))) {
			if ((this.model != null)
					&& (owner.fragment.currentSong != this.model)) {
				GyLog.d("MooerService", "NotifySongChange notify song change:");
				owner.fragment.showSong((MooerSongModel) this.model);
			}
			// The identity check means the same object reports progress from its curPos, while a
			// different object is shown as a new song.
			if ((this.model != null)
					&& (owner.fragment.currentSong == this.model)) {
				owner.fragment.onProgressChanged(this.model.curPos);
			}
			if (this.model == null) {
				owner.fragment.isPlaying = false;
				owner.fragment.updatePlayButton();
			}
		}
	}

}
