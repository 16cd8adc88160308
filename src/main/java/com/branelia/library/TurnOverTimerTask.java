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
        // A frozen timer ends the chain, so whatever unfreezes it must post runnable again.
        if (!activity.time_is_frozening) {
            if (!activity.isPause) {
                activity.second--;
                activity.stopMediaPlayer();
            }

            if (activity.second <= 0) {
                activity.outOfTime(true);
            } else {
                activity.getHandler().postDelayed(activity.runnable, 1000);
            }
        }
    }
}
