/*
 * Runnable that consumes the guide-way tool through consumeGuideWayTool on GameLogicActivity.
 */
package com.branelia.library;

class GameLogicRefreshRunnable implements Runnable {
    final GameLogicActivity activity;

    GameLogicRefreshRunnable(GameLogicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.consumeGuideWayTool();
    }
}
