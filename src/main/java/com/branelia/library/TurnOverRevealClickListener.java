/*
 * Click listener that clears replay and hint state on GameTurnOverActivity and rebuilds the board
 * with setupBoard(false).
 */
package com.branelia.library;

import android.view.View;

class TurnOverRevealClickListener implements View.OnClickListener {
    final GameTurnOverActivity activity;

    TurnOverRevealClickListener(GameTurnOverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // These flags are set before setupBoard runs, so it sees restarting true and hintWordId
        // null.
        activity.restarting = true;
        activity.isReplay = false;
        activity.hintWordId = null;
        activity.setupBoard(false);
    }
}
