/*
 * Runnable that shows the frog event on NewMainActivity when it runs.
 */
package com.branelia.library;

class ReloadRunnable implements Runnable {
    final NewMainActivity activity;

    ReloadRunnable(NewMainActivity newMainActivity) {
        this.activity = newMainActivity;
    }

    @Override
    public void run() {
        this.activity.showFrogEvent();
    }
}
