package com.branelia.library;

/**
 * Wraps applyToolAddTime in a Runnable so it can be run later.
 */
class MazeUpdateRunnable implements Runnable {
    final GameMazeActvity activity;

    MazeUpdateRunnable(GameMazeActvity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.applyToolAddTime();
    }
}
