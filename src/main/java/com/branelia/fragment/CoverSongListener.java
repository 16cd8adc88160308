/*
 * Receives song updates and posts each one to the fragment's handler as a CoverUpdateRunnable, so
 * the rotation change runs there rather than inside the notifying call.
 */
package com.branelia.fragment;

import com.branelia.event.SongObserver;
import com.branelia.network.model.MooerBaseSongModel;

class CoverSongListener implements SongObserver {
  final MooreSongCoverFragment fragment;
  
  CoverSongListener(MooreSongCoverFragment fragment) {
    this.fragment = fragment;
  }
  
  public void onSongUpdated(MooerBaseSongModel newSong) {
    fragment.getHandler().post(new CoverUpdateRunnable(this, newSong));
  }
  @Override
  public void notify(MooerBaseSongModel info) {
    onSongUpdated(info);
  }
}
