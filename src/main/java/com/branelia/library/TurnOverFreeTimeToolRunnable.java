/*
 * Runnable that calls applyFreeTimeTool on GameTurnOverActivity each time it runs.
 */
package com.branelia.library;

class TurnOverFreeTimeToolRunnable implements Runnable {
    final GameTurnOverActivity activity;

    TurnOverFreeTimeToolRunnable(GameTurnOverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.applyFreeTimeTool();
    }
}
