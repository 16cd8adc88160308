/*
 * Dismiss hook for the game-finish dialog. When the dialog is dismissed, it closes
 * GameTurnOverActivity through closeActivity.
 */
package com.branelia.library;

import com.branelia.widget.DialogGameFinish1;

class TurnOverDismissListener implements DialogGameFinish1.GameFinishDismissInterface {
    final GameTurnOverActivity activity;

    TurnOverDismissListener(GameTurnOverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void gameFinishDismiss() {
        activity.closeActivity();
    }
}
