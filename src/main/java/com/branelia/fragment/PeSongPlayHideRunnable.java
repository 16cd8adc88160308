/*
 * Leaves caption mode when run, for use as a delayed hide task.
 */
package com.branelia.fragment;

class PeSongPlayHideRunnable implements Runnable {
  final PeSongPlayFragment fragment;
  
  PeSongPlayHideRunnable(PeSongPlayFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void run() {
    fragment.setCaptionMode(false);
  }
  
}
