/*
 * Song observer for the history screen. Instead of touching views when notified, it posts each
 * update to the activity's handler, where HistoryPlaySongRunnable refreshes the player view.
 */
package com.branelia.library;

import com.branelia.event.SongObserver;
import com.branelia.network.model.MooerBaseSongModel;

class HistoryPlaySongListener implements SongObserver {
  final MooreHistoryPlayActivity activity;

  HistoryPlaySongListener(MooreHistoryPlayActivity act) {
    activity = act;
  }

  public void dispatchSong(MooerBaseSongModel song) {
    activity.getHandler().post(new HistoryPlaySongRunnable(this, song));
  }

  @Override
  public void notify(MooerBaseSongModel value) {
    dispatchSong(value);
  }
}
