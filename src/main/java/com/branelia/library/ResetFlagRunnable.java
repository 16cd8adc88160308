package com.branelia.library;

/**
 * Deferred task that only sets backPressed back to false.
 */
class ResetFlagRunnable implements Runnable {
  final HomeMainActivity activity;

  ResetFlagRunnable(HomeMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.backPressed = false;
  }
}
