/*
 * Runnable that consumes the add-time tool through consumeAddTimeTool on GameLogicActivity.
 */
package com.branelia.library;

class GameLogicUpdateRunnable implements Runnable {
    final GameLogicActivity activity;

    GameLogicUpdateRunnable(GameLogicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.consumeAddTimeTool();
    }
}
