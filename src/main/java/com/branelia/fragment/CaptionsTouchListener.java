/*
 * Sets the fragment's touching flag on finger down so the scroll listener can tell user scrolls
 * from other scrolls.
 */
package com.branelia.fragment;

import android.view.MotionEvent;
import android.view.View;

class CaptionsTouchListener implements View.OnTouchListener {
  final MooreSongCaptionsFragment fragment;
  
  CaptionsTouchListener(MooreSongCaptionsFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public boolean onTouch(View v, MotionEvent e) {
    if (e.getAction() == MotionEvent.ACTION_DOWN) {
      fragment.touching = true;
    }
    // Returning false leaves the event to the list, so scrolling still works.
    return false;
  }
}
