/*
 * Counts touch events on a view and opens the fragment's debug menu once enough arrive within a
 * time window. It never consumes the event.
 */
package com.branelia.fragment;

import android.view.MotionEvent;
import android.view.View;

class SecretTapTouchListener implements View.OnTouchListener {
    final SettingsFragment fragment;

    SecretTapTouchListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        long currentTime = System.currentTimeMillis();
        // The window restarts only when more than 5000 ms have passed since the window began, not
        // since the last touch.
        if (currentTime - fragment.lastTapTime > 5000) {
            // reset tap count if exceed time limit
            fragment.lastTapTime = currentTime;
            fragment.tapCount = 0;
        }

        fragment.tapCount++;
        // Every MotionEvent counts, so one tap's down and up add two. When the count passes 10,
        // the menu opens and the count goes back to 0.
        if (fragment.tapCount > 10) {
            fragment.tapCount = 0;
            fragment.showDebugMenu();
        }
        // let event pass to layout
        return false;
    }
}
