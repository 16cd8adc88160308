package com.branelia.library;

/**
 * One-second countdown tick that reschedules itself until time reaches zero.
 */
class TurnOverTimerTask implements Runnable {
    final GameTurnOverActivity activity;

    TurnOverTimerTask(GameTurnOverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A frozen timer ends the chain, so whatever unfreezes it must post tickRunnable again.
        if (!activity.timeFrozen) {
            if (!activity.isPaused) {
                activity.remainingSeconds--;
                activity.stopMediaPlayer();
            }

            if (activity.remainingSeconds <= 0) {
                activity.handleTimeout(true);
            } else {
                activity.getHandler().postDelayed(activity.tickRunnable, 1000);
            }
        }
    }
}
