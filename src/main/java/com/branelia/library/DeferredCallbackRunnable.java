/*
 * Runs the activity's pendingAction when posted, and the null check happens at run time rather
 * than when the task is posted.
 */
package com.branelia.library;

class DeferredCallbackRunnable implements Runnable {
  final HomeMainActivity activity;

  DeferredCallbackRunnable(HomeMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    if (activity.pendingAction != null) {
      activity.pendingAction.execute();
    }
  }
}
