/*
 * On a player error, resets the song's saved position and releases the player, which clears
 * playing and tells SongObservers with null; it returns false, leaving the error unhandled.
 */
package com.branelia.service;

import android.media.MediaPlayer;

import com.branelia.network.model.MooerBaseSongModel;

class SongErrorListener implements MediaPlayer.OnErrorListener {
    final MooerService service;
    final MooerBaseSongModel song;

    SongErrorListener(MooerService service, MooerBaseSongModel song) {
        this.service = service;
        this.song = song;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        song.curPos = 0;
        service.releasePlayer(true);
        return false;
    }
}
