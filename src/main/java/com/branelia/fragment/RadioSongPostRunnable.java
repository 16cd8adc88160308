/*
 * Runs on the fragment's handler with the song captured at notification time, updating the
 * playback display first and then the play button.
 */
package com.branelia.fragment;

import com.branelia.network.model.MooerBaseSongModel;

class RadioSongPostRunnable implements Runnable {
    final RadioSongChangeListener listener;
    final MooerBaseSongModel song;

    RadioSongPostRunnable(RadioSongChangeListener listener, MooerBaseSongModel song) {
        this.listener = listener;
        this.song = song;
    }

    @Override
    public void run() {
        listener.fragment.updatePlayback(song, true);
        listener.fragment.updatePlayButton();
    }
}
