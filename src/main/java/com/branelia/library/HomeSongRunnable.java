/*
 * Posted by HomeSongListener. When the handler runs it, it passes the captured song to the home
 * activity's updatePlayerView.
 */
package com.branelia.library;

import com.branelia.network.model.MooerBaseSongModel;

class HomeSongRunnable implements Runnable {
  final HomeSongListener owner;

  final MooerBaseSongModel song;

  HomeSongRunnable(HomeSongListener owner, MooerBaseSongModel song) {
    this.owner = owner;
    this.song = song;
  }

  @Override
  public void run() {
    owner.activity.updatePlayerView(song);
  }
}
