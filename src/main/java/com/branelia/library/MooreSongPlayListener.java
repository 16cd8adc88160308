/*
 * Receives song updates as a SongObserver and posts each model to the play screen's handler.
 * MooreSongPlayRunnable applies it there, rather than touching views on the notifying thread.
 */
package com.branelia.library;

import com.branelia.event.SongObserver;
import com.branelia.network.model.MooerBaseSongModel;

class MooreSongPlayListener implements SongObserver {


    final MooreSongPlayActivity activity;

    MooreSongPlayListener(MooreSongPlayActivity activity) {
        this.activity = activity;
    }

    public void onSongNotify(MooerBaseSongModel model) {
        this.activity.getHandler().post(new MooreSongPlayRunnable(this, model));
    }

    @Override
    public void notify(MooerBaseSongModel value) {
        this.onSongNotify(value);
    }
}
