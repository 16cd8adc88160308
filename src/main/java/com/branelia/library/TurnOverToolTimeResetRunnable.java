/*
 * Ends a time freeze. It clears time_is_frozening, stops the media player and posts the timer
 * runnable again so it ticks 1000 ms later.
 */
package com.branelia.library;

class TurnOverToolTimeResetRunnable implements Runnable {
    final TurnOverToolTimeCallback owner;

    TurnOverToolTimeResetRunnable(TurnOverToolTimeCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.time_is_frozening = false;
        owner.activity.stopMediaPlayer();
        owner.activity.getHandler().postDelayed(owner.activity.runnable, 1000);
    }
}
