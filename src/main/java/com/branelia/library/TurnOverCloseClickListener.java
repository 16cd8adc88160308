/*
 * Click listener that finishes GameTurnOverActivity on any click, whichever view was clicked.
 */
package com.branelia.library;

import android.view.View;

class TurnOverCloseClickListener implements View.OnClickListener {
    final GameTurnOverActivity activity;

    TurnOverCloseClickListener(GameTurnOverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
