/*
 * Runnable that ends the maze guide-way tool by clearing toolGuideWayUsed, refreshing the tool
 * state and hiding the guide way.
 */
package com.branelia.library;

class GameMazeGuideResetRunnable implements Runnable {
    final GameMazeGuideCallback parent;

    GameMazeGuideResetRunnable(GameMazeGuideCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.toolGuideWayUsed = false;
        parent.activity.updateToolState();

        parent.activity.mMazeGameView.showGuideWay(false);
    }
}
