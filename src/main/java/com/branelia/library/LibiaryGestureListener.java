/*
 * Gesture callbacks for LibiaryActivity. onDown records the start point, and onScroll measures the
 * current point against it and writes the result to the activity's touch fields. Both return
 * false, so the gesture is never consumed.
 */
package com.branelia.library;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical drags on a story list longer than delta hide the title bar (dragging up) or show it
 * again (dragging down).
 */
class LibiaryGestureListener extends GestureDetector.SimpleOnGestureListener {
    final LibiaryActivity activity;
    final float delta;

    LibiaryGestureListener(LibiaryActivity activity, float delta) {
        this.activity = activity;
        this.delta = delta;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        activity.touchStartX = e.getX();
        activity.touchStartY = e.getY();
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        activity.touchEndX = e2.getX();
        activity.touchEndY = e2.getY();
        // touchDelta is measured from the down point, not per step. For example, with delta 20 a
        // drag from y=300 to y=260 gives -40 and hides the bar, while moves within ±20 leave the
        // bar unchanged.
        activity.touchDelta = activity.touchEndY - activity.touchStartY;
        if (activity.touchDelta < -delta) {
            activity.titleBarLayout.setVisibility(View.GONE);
        } else if (activity.touchDelta > delta) {
            activity.titleBarLayout.setVisibility(View.VISIBLE);
        }
        return false;
    }
}
