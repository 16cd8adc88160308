/*
 * One-second countdown tick for GameLogicActivity. It lowers remainingTime unless paused, then
 * either reposts clockTicker or, at zero, asks logicView to replay.
 */
package com.branelia.library;

class GameLogicCountdownRunnable implements Runnable {
    final GameLogicActivity activity;

    GameLogicCountdownRunnable(GameLogicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.frozen) {
            // While frozen it returns without reposting, so ticks stop until clockTicker is posted
            // again.
            return;
        }

        if (!activity.paused) {
            activity.remainingTime--;
            activity.refreshToolViews();
        }

        if (activity.remainingTime <= 0) {
            activity.logicView.replay(new GameLogicReplayCallback(this));
        } else {
            activity.getHandler().postDelayed(activity.clockTicker, 1000);
        }
    }
}
