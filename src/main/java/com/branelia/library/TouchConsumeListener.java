/*
 * Touch listener that returns true for every event, so the view consumes all touches and its own
 * touch and click handling never runs.
 */
package com.branelia.library;

import android.view.MotionEvent;
import android.view.View;

class TouchConsumeListener implements View.OnTouchListener {
  final HomeMainActivity activity;

  TouchConsumeListener(HomeMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    return true;
  }
}
