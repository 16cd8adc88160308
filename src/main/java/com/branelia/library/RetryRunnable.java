/*
 * Runnable that tries again to show the frog event on NewMainActivity when it runs.
 */
package com.branelia.library;

class RetryRunnable implements Runnable {
    final NewMainActivity activity;

    RetryRunnable(NewMainActivity newMainActivity) {
        this.activity = newMainActivity;
    }

    @Override
    public void run() {
        this.activity.showFrogEvent();
    }
}
