/*
 * Touch handler for the answer views of GameListenChooseActivity. A press clears the drag target
 * and a move drags the view. Up, cancel or pointer-up reports that view as the chosen answer.
 */
package com.branelia.library;

import android.view.MotionEvent;
import android.view.View;

class GameListenChooseTouchListener implements View.OnTouchListener {
    final GameListenChooseActivity activity;

    GameListenChooseTouchListener(GameListenChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.animating) {
            // Returning false while animating leaves the event unconsumed and unhandled.
            return false;
        }

        // events from secondary pointers are consumed without handling
        if (event.getPointerId(0) > 0) {
            return true;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.clearDragTarget();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            activity.dragView(v, event);
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL
                || event.getAction() == MotionEvent.ACTION_POINTER_UP) {
            activity.onAnswerSelected(v);
        }
        // Returning true after ACTION_DOWN keeps this listener receiving the rest of the gesture.
        return true;
    }
}
