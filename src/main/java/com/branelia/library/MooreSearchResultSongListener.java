/*
 * Receives song updates as a SongObserver and posts each one to the activity's handler.
 * updateMusicPanel then runs there through MooreSearchResultSongRunnable rather than on the
 * notifying thread.
 */
package com.branelia.library;

import com.branelia.event.SongObserver;
import com.branelia.network.model.MooerBaseSongModel;

class MooreSearchResultSongListener implements SongObserver {


    final MooreSearchResultActivity activity;

    MooreSearchResultSongListener(MooreSearchResultActivity activity) {
        this.activity = activity;
    }

    public void onSongNotify(MooerBaseSongModel model) {
        this.activity.getHandler().post(new MooreSearchResultSongRunnable(this, model));
    }

    @Override
    public void notify(MooerBaseSongModel value) {
        this.onSongNotify(value);
    }
}
