/*
 * Routes touches on a draggable answer to the reading activity. Down calls releaseDrag, move drags
 * the view, and up, cancel or pointer-up releases the answer.
 */
package com.branelia.library;

import android.view.MotionEvent;
import android.view.View;

class ReadingTouchListener implements View.OnTouchListener {
    final GameReadingComprehensionActivity activity;

    ReadingTouchListener(GameReadingComprehensionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // While an animation runs, the touch is not consumed. A first pointer with an id above 0
        // is consumed and ignored.
        if (activity.animating) return false;
        if (event.getPointerId(0) > 0) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.releaseDrag();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            activity.dragView(view, event);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL
                || event.getAction() == MotionEvent.ACTION_POINTER_UP) {
            activity.onAnswerReleased(view);
        }
        return true;
    }
}
