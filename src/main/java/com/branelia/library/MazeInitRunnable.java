package com.branelia.library;

/**
 * Wraps applyToolFrozeTime in a Runnable so it can be run later.
 */
class MazeInitRunnable implements Runnable {
    final GameMazeActvity activity;

    MazeInitRunnable(GameMazeActvity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.applyToolFrozeTime();
    }
}
