/*
 * Carries one song model from MooreSearchResultSongListener to the handler. When run, it passes
 * that model to the owning activity's updateMusicPanel.
 */
package com.branelia.library;

import com.branelia.network.model.MooerBaseSongModel;

class MooreSearchResultSongRunnable implements Runnable {


    final MooreSearchResultSongListener owner;
    final MooerBaseSongModel model;

    MooreSearchResultSongRunnable(MooreSearchResultSongListener owner, MooerBaseSongModel model) {
        this.owner = owner;
        this.model = model;
    }

    @Override
    public void run() {
        this.owner.activity.updateMusicPanel(this.model);
    }
}
