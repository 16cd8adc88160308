/*
 * Returns the medal wall to its first tab by updating the tab selection, then moving the pager to
 * item 0.
 */
package com.branelia.library;

class MedalWallResetRunnable implements Runnable {
  final MedalWallActivity2 activity;

  MedalWallResetRunnable(MedalWallActivity2 act) {
    activity = act;
  }

  @Override
  public void run() {
    activity.updateTabSelection(0);
    activity.vpMedalWall.setCurrentItem(0);
  }
}
