/*
 * Wraps a call to showFrogEvent on the held HomeMainActivity so it can be run later as a Runnable.
 */
package com.branelia.library;

class HomeMainRunnable implements Runnable {
    final HomeMainActivity activity;

    HomeMainRunnable(HomeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showFrogEvent();
    }
}
