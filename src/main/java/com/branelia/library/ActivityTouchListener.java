/*
 * Flags a finger-down on the touched view through the activity's isBound field, which the lyric
 * scroll listener uses to detect user scrolls.
 */
package com.branelia.library;

import android.view.MotionEvent;
import android.view.View;

class ActivityTouchListener implements View.OnTouchListener {

    final PeSongPlayActivity activity;

    ActivityTouchListener(PeSongPlayActivity owner) {
        activity = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.isBound = true;
        }
        // Not consuming the event lets the view still scroll normally.
        return false;
    }
}
