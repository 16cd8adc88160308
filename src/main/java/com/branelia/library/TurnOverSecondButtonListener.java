/*
 * Click listener that calls useDelayTool on GameTurnOverActivity, whichever view was clicked.
 */
package com.branelia.library;

import android.view.View;

class TurnOverSecondButtonListener implements View.OnClickListener {
    final GameTurnOverActivity activity;

    TurnOverSecondButtonListener(GameTurnOverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.useDelayTool();
    }
}
