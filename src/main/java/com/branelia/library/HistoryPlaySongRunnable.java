/*
 * Posted by HistoryPlaySongListener. When the handler runs it, it passes the song captured at
 * notify time to the history activity's updatePlayerView.
 */
package com.branelia.library;

import com.branelia.network.model.MooerBaseSongModel;

class HistoryPlaySongRunnable implements Runnable {
  final HistoryPlaySongListener owner;

  final MooerBaseSongModel song;

  HistoryPlaySongRunnable(HistoryPlaySongListener owner, MooerBaseSongModel song) {
    this.owner = owner;
    this.song = song;
  }

  @Override
  public void run() {
    owner.activity.updatePlayerView(song);
  }
}
