/*
 * Hides the frog event notice; FrogBlinkRunnable posts this two seconds after making the notice
 * visible.
 */
package com.branelia.library;

import android.view.View;

class FrogNotifyHideRunnable implements Runnable {
  final FrogBlinkRunnable parent;

  FrogNotifyHideRunnable(FrogBlinkRunnable parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
    parent.activity.frogEventNotify.setVisibility(View.GONE);
  }
}
