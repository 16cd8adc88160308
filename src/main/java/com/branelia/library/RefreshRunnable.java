/*
 * Advances the follow-word screen by calling showNextWord when run.
 */
package com.branelia.library;

class RefreshRunnable implements Runnable {
    final FrogFollowWordActivity activity;

    RefreshRunnable(FrogFollowWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showNextWord();
    }
}
