/*
 * Runnable that consumes the freeze-time tool through consumeFrozeTimeTool on GameLogicActivity.
 */
package com.branelia.library;

class GameLogicDelayedRunnable implements Runnable {
    final GameLogicActivity activity;

    GameLogicDelayedRunnable(GameLogicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.consumeFrozeTimeTool();
    }
}
