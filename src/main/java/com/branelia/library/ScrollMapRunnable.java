/*
 * Sets up the background scroll, then scrolls the map so the current level group's item starts at
 * the left edge. The item width comes from the first visible child, so all items are taken to be
 * that wide. Nothing scrolls while the list has no children.
 */
package com.branelia.library;

import android.view.View;

class ScrollMapRunnable implements Runnable {
  final HomeMainActivity activity;

  ScrollMapRunnable(HomeMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.setupBgScroll();
    View child = activity.mapRv.getChildAt(0);
    if (child != null) {
      int childWidth = child.getWidth();
      // For example, index 3 with 200 px items and a current offset of 250 gives 600 − 250 = 350
      // px to the right; a negative result scrolls left.
      int offSet = (activity.currentLevelIndex * childWidth);
      offSet = offSet - activity.mapRv.computeHorizontalScrollOffset();
      activity.mapRv.smoothScrollBy(offSet, 0);
    }
  }
}
