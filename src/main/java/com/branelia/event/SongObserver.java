package com.branelia.event;

import android.os.Handler;
import android.os.Looper;

import com.branelia.network.model.MooerBaseSongModel;
import com.branelia.network.model.MooerSongModel;

/*
song泛型Observer
 */
public interface SongObserver extends NotifyObserver<MooerBaseSongModel>{

    /**
     * The player has the song ready and has started it.
     */
    default void prepared(MooerSongModel curSong) {
    }

    /**
     * The playing song's progress, about once a second; null once playback stops or pauses, or
     * when the song is not a MooerSongModel.
     */
    default void update(MooerSongModel curSong) {
    }

    /**
     * The song played to its end.
     */
    default void end(MooerSongModel curSong) {
    }

    /**
     * Observers that take the player's notices by phase (prepared, update, end) get this one as
     * update, on the main thread: the player also sends it from its worker thread.
     */
    @Override
    default void notify(MooerBaseSongModel data) {
        final MooerSongModel song = data instanceof MooerSongModel ? (MooerSongModel) data : null;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            update(song);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    update(song);
                }
            });
        }
    }
}
