/*
 * Click listener that calls useTimeTool on GameTurnOverActivity, whichever view was clicked.
 */
package com.branelia.library;

import android.view.View;

class TurnOverPrimaryButtonListener implements View.OnClickListener {
    final GameTurnOverActivity activity;

    TurnOverPrimaryButtonListener(GameTurnOverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.useTimeTool();
    }
}
