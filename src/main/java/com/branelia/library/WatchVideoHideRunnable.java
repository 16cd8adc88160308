/*
 * Calls animateControls(false) on the video screen, which is the same call the toggle listener
 * makes when it switches interactive off.
 */
package com.branelia.library;

class WatchVideoHideRunnable implements Runnable {
    final WatchVideoActivity activity;

    WatchVideoHideRunnable(WatchVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.animateControls(false);
    }
}
