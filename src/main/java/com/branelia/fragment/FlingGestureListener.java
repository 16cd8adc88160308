/*
 * Turns horizontal flings on ReadRecordFragment into month changes. The other gestures either
 * defer to the default listener or report that they were not handled.
 */
package com.branelia.fragment;

import android.view.GestureDetector;
import android.view.MotionEvent;

class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
    
    final ReadRecordFragment fragment;
    
    FlingGestureListener(ReadRecordFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return super.onDoubleTap(e);
    }
    
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }
    
    @Override
    public void onLongPress(MotionEvent e) {
        super.onLongPress(e);
    }
    
    @Override
    // 触摸屏幕后迅速滑动
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // GestureDetector reports velocity in pixels per second, and a negative value means the
        // finger moved left; speeds within ±200 change nothing.
        if (velocityX < -200) { // 向左滑动
            // 月份切换时重置 dayRecord
            fragment.dayRecord = null;
            fragment.nextMonth();
        } else if (velocityX > 200) { // 向右滑
            // Clearing dayRecord empties the record list, because RecordListAdapter counts zero
            // rows while dayRecord is null.
            fragment.dayRecord = null;
            fragment.prevMonth();
        }
        // The base implementation's result is returned whichever branch ran.
        return super.onFling(e1, e2, velocityX, velocityY);
    }
    
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }
    
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return super.onScroll(e1, e2, distanceX, distanceY);
    }
}
