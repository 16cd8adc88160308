/*
 * Posted task that calls the activity's showFrogEvent when it runs.
 */
package com.branelia.library;

class RefreshHomeRunnable implements Runnable {
  final HomeMainActivity activity;

  RefreshHomeRunnable(HomeMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.showFrogEvent();
  }
}
