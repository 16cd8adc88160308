/*
 * Scrolls the map RecyclerView horizontally by a pixel offset fixed at construction, animated
 * through smoothScrollBy.
 */
package com.branelia.library;

class MapScrollRunnable implements Runnable {
  final HomeMainActivity activity;

  final int offset;

  MapScrollRunnable(HomeMainActivity activity, int offset) {
    this.activity = activity;
    this.offset = offset;
  }

  @Override
  public void run() {
    activity.mapRv.smoothScrollBy(offset, 0);
  }
}
