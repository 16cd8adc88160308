/*
 * Gesture listener for GameChooseActivity that reacts only to a single tap, speaking the remarks
 * of currentPic when one is set. Every other callback does nothing or returns false.
 */
package com.branelia.library;

import android.view.GestureDetector;
import android.view.MotionEvent;

class GameChooseGestureListener implements GestureDetector.OnGestureListener {
    final GameChooseActivity activity;

    GameChooseGestureListener(GameChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (activity.currentPic != null) {
            activity.speakWord(activity.currentPic.remarks);
        }
        // false is returned even after speaking, so the tap is not reported as consumed.
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
