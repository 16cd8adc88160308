/*
 * Gesture callbacks for the select-word screen. Only a single tap acts, by speaking the current
 * word; every other gesture is ignored.
 */
package com.branelia.library;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SelectWordGestureListener implements GestureDetector.OnGestureListener {
    final GameSelectWordActivity activity;

    SelectWordGestureListener(GameSelectWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        // Returning false from onDown tells GestureDetector that the down event was not handled
        // here.
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        // A null currentWord skips speech. Returning false reports the tap as not consumed.
        if (activity.currentWord != null) {
            activity.speakWord(activity.currentWord.word);
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float v, float v2) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float v, float v2) {
        return false;
    }
}
