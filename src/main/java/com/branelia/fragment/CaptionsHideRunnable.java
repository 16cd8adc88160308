/*
 * Hides the fragment's caption controls when run, for use as a delayed hide task.
 */
package com.branelia.fragment;

class CaptionsHideRunnable implements Runnable {
  final MooreSongCaptionsFragment fragment;
  
  CaptionsHideRunnable(MooreSongCaptionsFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void run() {
    fragment.setControlsVisible(false);
  }
}
