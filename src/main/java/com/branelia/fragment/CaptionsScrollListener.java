/*
 * Keeps timeView showing the start time of the caption row under its vertical midpoint while the
 * list scrolls. It also shows the controls, or schedules hiding them, on scroll state changes,
 * using the touching flag set on finger down.
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.AbsListView;

import com.branelia.util.DateUtils;

class CaptionsScrollListener implements AbsListView.OnScrollListener {
  final MooreSongCaptionsFragment fragment;
  
  CaptionsScrollListener(MooreSongCaptionsFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onScroll(AbsListView view, int f, int count, int total) {
    int childCount = view.getChildCount();
    fragment.timeView.getLocationInWindow(fragment.downXY);
    int topY = fragment.downXY[1];
    // Example: a timeView at y 400 with height 40 gives loc 420; a row at y 380 with height 60
    // spans 380 to 440 and matches.
    int loc = topY + fragment.timeView.getHeight() / 2;

    for (int i = 0; i < childCount; i++) {
      View v = view.getChildAt(i);
      v.getLocationInWindow(fragment.lastXY);
      if (fragment.lastXY[1] <= loc && (fragment.lastXY[1] + v.getHeight()) >= loc) {
        CaptionViewHolder tag = (CaptionViewHolder) v.getTag();
        if(tag != null && tag.model != null && tag.titleEn != null) {
          //要取对应位置的歌词
          fragment.timeView.setTag(tag.model.getStartTime());
          fragment.timeView.setText(DateUtils.formatElapsedMinSec(tag.model.getStartTime()));
        }
        
        // Only the first matching row is used; the stored tag is what the click listener seeks to.
        break;
      }

    }
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    // Controls appear only for a scroll started by a touch. Any other state change, including
    // going idle, posts the hide task 10000 ms later, and the flag is then cleared.
    if (fragment.touching && scrollState != SCROLL_STATE_IDLE) {
      fragment.setControlsVisible(true);
      fragment.getHandler().removeCallbacks(fragment.hideTask);
    } else {
        fragment.getHandler().postDelayed(fragment.hideTask,10000);
    }
    fragment.touching = false;
  }
}
