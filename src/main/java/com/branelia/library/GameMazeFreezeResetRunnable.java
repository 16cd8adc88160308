/*
 * Runnable that ends the maze freeze by clearing toolFrozenTimeUsed and refreshing the tool state.
 */
package com.branelia.library;

class GameMazeFreezeResetRunnable implements Runnable {
    final GameMazeFreezeCallback parent;

    GameMazeFreezeResetRunnable(GameMazeFreezeCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.toolFrozenTimeUsed = false;
        parent.activity.updateToolState();
    }
}
