/*
 * Stops the recognition fragment's media player when run, and does nothing if that fragment has
 * not been created.
 */
package com.branelia.library;

class DelayedCallRunnable implements Runnable {
    final FrogFollowWordActivity activity;

    DelayedCallRunnable(FrogFollowWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.recognizeFragment != null) {
            activity.recognizeFragment.stopMediaPlayer();
        }
    }
}
