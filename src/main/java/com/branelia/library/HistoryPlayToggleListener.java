/*
 * Play/pause toggle for the history screen. It stops the player when the service reports that it
 * is playing, and otherwise starts the current song asynchronously.
 */
package com.branelia.library;

import android.os.RemoteException;
import android.view.View;

class HistoryPlayToggleListener implements View.OnClickListener {
  final MooreHistoryPlayActivity activity;

  HistoryPlayToggleListener(MooreHistoryPlayActivity act) {
    activity = act;
  }

  @Override
  public void onClick(View source) {
    // Before the service connects, or after it disconnects, the click is ignored.
    if (activity.musicService != null) {
      try {
        if (activity.musicService.isPlaying()) {
          activity.musicService.stopPlayer();
        } else {
          activity.musicService.playCurrentAsync();
        }
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    }
  }
}
