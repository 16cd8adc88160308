/*
 * Decides what follows a finished song. It resets the song's saved position, and only while the
 * service still counts as playing does it tell SongObservers that the song ended. It then replays
 * the song in Single mode, stops and sends true to BooleanObserver2 in SingleOne mode, or moves on
 * through playNext in any other mode.
 */
package com.branelia.service;

import android.media.MediaPlayer;

import com.branelia.event.BooleanObserver2;
import com.branelia.event.NotifyManager;
import com.branelia.network.model.MooerBaseSongModel;

class SongCompletionListener implements MediaPlayer.OnCompletionListener {
    final MooerService service;
    final MooerBaseSongModel song;

    SongCompletionListener(MooerService service, MooerBaseSongModel song) {
        this.service = service;
        this.song = song;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {

        song.curPos = 0;
        if (service.playing) {
            service.notifySongEnd(song);
            if (service.playMode == PlayMode.Single) {
                service.playCurrentSong();
            } else if (service.playMode == PlayMode.SingleOne) {
                service.stopPlayer();
                NotifyManager.notifyObservers(BooleanObserver2.class, true);
            } else {
                service.playNext();
            }
        }
    }
}
