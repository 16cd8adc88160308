package com.branelia.library;

/**
 * Wraps applyToolGuideWay in a Runnable so it can be run later.
 */
class MazeRefreshRunnable implements Runnable {
    final GameMazeActvity activity;

    MazeRefreshRunnable(GameMazeActvity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.applyToolGuideWay();
    }
}
