package com.branelia.library;

/**
 * Ends a time freeze by unfreezing and restarting the one-second countdown tick.
 */
class TurnOverToolTimeResetRunnable implements Runnable {
    final TurnOverToolTimeCallback owner;

    TurnOverToolTimeResetRunnable(TurnOverToolTimeCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.timeFrozen = false;
        owner.activity.stopMediaPlayer();
        owner.activity.getHandler().postDelayed(owner.activity.tickRunnable, 1000);
    }
}
