/*
 * Runnable that calls applyFreeDelayTool on GameTurnOverActivity each time it runs.
 */
package com.branelia.library;

class TurnOverFreeDelayToolRunnable implements Runnable {
    final GameTurnOverActivity activity;

    TurnOverFreeDelayToolRunnable(GameTurnOverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.applyFreeDelayTool();
    }
}
