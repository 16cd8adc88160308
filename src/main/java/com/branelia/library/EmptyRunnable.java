/*
 * Runnable with an empty body; posting it has no effect.
 */
package com.branelia.library;

class EmptyRunnable implements Runnable {
  final HomeMainActivity activity;

  EmptyRunnable(HomeMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {

  }
}
