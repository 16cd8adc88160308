/*
 * Reports playback progress. While the player is playing, each run stores the position, and the
 * duration if it is still unknown, on the current song, passes that song to SongObservers, and
 * reposts itself one second later. Once the player is gone or paused it stops reposting, and
 * playSong restarts it.
 */
package com.branelia.service;

import com.branelia.event.NotifyManager;
import com.branelia.event.SongObserver;
import com.branelia.network.model.MooerBaseSongModel;
import com.cyrerex.lib.utils.GyLog;

class ProgressTask implements Runnable {
    final MooerService service;

    ProgressTask(MooerService progressTask) {
        this.service = progressTask;
    }

    @Override
    public void run() {
        if (service.mediaPlayer != null && service.isMediaPlaying2()) {
            MooerBaseSongModel curSong = service.getCurSong();
            if (curSong == null) {
                GyLog.e("MooerService", "progressTask stop() curSong is null!, songs.size():" + service.songs.size() + ", curIndex:" + service.curIndex);
                return;
            }
            curSong.curPos = service.mediaPlayer.getCurrentPosition();
            // Read only while not yet positive, so the duration is fetched once per song.
            if (curSong.durationMs <= 0) {
                curSong.durationMs = service.mediaPlayer.getDuration();
            }
            NotifyManager.notifyObservers(SongObserver.class, curSong);
            service.handler.postDelayed(service.progressTask, 1000);
        } else {
            GyLog.e("MooerService", "progressTask stop() mediaPlayer:" + service.mediaPlayer + ", isMediaPlaying()=" + service.isMediaPlaying2());
        }
    }
}
