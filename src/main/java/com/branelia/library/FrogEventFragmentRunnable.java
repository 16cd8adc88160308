/*
 * Posted task that only calls HDFrogEventFragment.prefetchWelcome; the activity is held but not
 * used by the task.
 */
package com.branelia.library;

import com.branelia.fragment.HDFrogEventFragment;

class FrogEventFragmentRunnable implements Runnable {
  final HomeMainActivity activity;

  FrogEventFragmentRunnable(HomeMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    HDFrogEventFragment.prefetchWelcome();
  }
}
