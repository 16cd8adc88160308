/*
 * Ends the freeze-time tool: clears frozen, refreshes the tool views and restarts the countdown by
 * posting clockTicker after 1000 ms.
 */
package com.branelia.library;

class GameLogicToolTimeResetRunnable implements Runnable {
    final GameLogicToolTimeCallback parent;

    GameLogicToolTimeResetRunnable(GameLogicToolTimeCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.frozen = false;
        parent.activity.refreshToolViews();

        parent.activity.getHandler().postDelayed(parent.activity.clockTicker, 1000);
    }
}
