/*
 * Runnable that calls applyFreeLineTool on GameTurnOverActivity each time it runs.
 */
package com.branelia.library;

class TurnOverFreeLineToolRunnable implements Runnable {
    final GameTurnOverActivity activity;

    TurnOverFreeLineToolRunnable(GameTurnOverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.applyFreeLineTool();
    }
}
