/*
 * Receives song changes from the event system and posts each update to the fragment's handler, so
 * RadioSongPostRunnable touches views on that handler's thread.
 */
package com.branelia.fragment;

import com.branelia.event.SongObserver;
import com.branelia.network.model.MooerBaseSongModel;

class RadioSongChangeListener implements SongObserver {
    final MooreRadioFragment fragment;

    RadioSongChangeListener(MooreRadioFragment fragment) {
        this.fragment = fragment;
    }

    public void onSongChanged(MooerBaseSongModel song) {
        fragment.getHandler().post(new RadioSongPostRunnable(this, song));
    }

    @Override
    public void notify(MooerBaseSongModel song) {
        onSongChanged(song);
    }
}
