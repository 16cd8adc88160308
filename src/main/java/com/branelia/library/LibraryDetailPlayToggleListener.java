/*
 * Play/pause toggle for the library detail screen. It stops the player when the service reports
 * that it is playing, and otherwise starts the current song asynchronously.
 */
package com.branelia.library;

import android.os.RemoteException;
import android.view.View;

class LibraryDetailPlayToggleListener implements View.OnClickListener {
  final MooreLibraryDetailActivity activity;

  LibraryDetailPlayToggleListener(MooreLibraryDetailActivity act) {
    activity = act;
  }

  @Override
  public void onClick(View view) {
    // With no connected service, the click is ignored.
    if (activity.service != null) {
      try {
        if (activity.service.isPlaying()) {
          activity.service.stopPlayer();
        } else {
          activity.service.playCurrentAsync();
        }
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    }
  }
}
