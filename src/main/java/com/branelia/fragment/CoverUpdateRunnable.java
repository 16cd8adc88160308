/*
 * Starts or stops the cover rotation from a song update. A null song stops it and a non-null song
 * starts it, and updateRotation is called only when the rotating flag actually changes.
 */
package com.branelia.fragment;

import com.branelia.network.model.MooerBaseSongModel;

class CoverUpdateRunnable implements Runnable {
  final CoverSongListener listener;
  final MooerBaseSongModel model;
  
  CoverUpdateRunnable(CoverSongListener listener, MooerBaseSongModel model) {
    this.listener = listener;
    this.model = model;
  }
  
  @Override
  public void run() {
    if (listener.fragment.rotating && model == null) {
      listener.fragment.rotating = false;
      listener.fragment.updateRotation();
    } else if (!listener.fragment.rotating && model != null) {
      listener.fragment.rotating = true;
      listener.fragment.updateRotation();
    }
  }
}
