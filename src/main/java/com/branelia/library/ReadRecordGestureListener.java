/*
 * Turns horizontal flings on the reading-record screen into month changes. The selected day record
 * is cleared before the month moves.
 */
package com.branelia.library;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ReadRecordGestureListener extends GestureDetector.SimpleOnGestureListener {
    ReadRecordGestureListener(ReadRecordActivity activity) {
        super();

        this.activity = activity;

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
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A fling must be faster than 200 in either direction. A negative velocity moves to the
        // next month and a positive one to the previous month. Anything from -200 to 200 does
        // nothing.
        if (velocityX < -200) {
            activity.dayRecordModel = null;
            activity.nextMonth();
        } else if (velocityX > 200) {
            activity.dayRecordModel = null;
            activity.prevMonth();
        }
        // The superclass returns false here, so the fling is reported as not consumed even when
        // the month changed.
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        super.onLongPress(e);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }
    final ReadRecordActivity activity;
}
