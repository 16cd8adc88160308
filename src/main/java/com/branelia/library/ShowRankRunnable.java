/*
 * Calls startFrogBlink ten seconds after FrogBlinkRunnable ran, which restarts the blink cycle.
 */
package com.branelia.library;

class ShowRankRunnable implements Runnable {
  final FrogBlinkRunnable parent;

  ShowRankRunnable(FrogBlinkRunnable parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
    parent.activity.startFrogBlink();
  }
}
