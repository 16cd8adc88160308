/*
 * Song observer for the home screen. It posts each update to the activity's handler, where
 * HomeSongRunnable refreshes the player view.
 */
package com.branelia.library;

import com.branelia.event.SongObserver;
import com.branelia.network.model.MooerBaseSongModel;

class HomeSongListener implements SongObserver {
  final MooreHomeActivity activity;

  HomeSongListener(MooreHomeActivity act) {
    activity = act;
  }

  public void dispatchSong(MooerBaseSongModel song) {
    activity.getHandler().post(new HomeSongRunnable(this, song));
  }

  @Override
  public void notify(MooerBaseSongModel value) {
    dispatchSong(value);
  }
}
