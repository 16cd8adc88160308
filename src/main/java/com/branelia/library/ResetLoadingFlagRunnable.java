/*
 * Runnable that sets NewMainActivity's backPressed flag back to false when it runs.
 */
package com.branelia.library;

class ResetLoadingFlagRunnable implements Runnable {
    final NewMainActivity activity;

    ResetLoadingFlagRunnable(NewMainActivity newMainActivity) {
        this.activity = newMainActivity;
    }

    @Override
    public void run() {
        this.activity.backPressed = false;
    }
}
