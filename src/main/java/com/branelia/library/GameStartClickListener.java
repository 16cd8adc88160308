/*
 * Replays the current game on click by calling replayGame on the game activity.
 */
package com.branelia.library;

import android.view.View;

class GameStartClickListener implements View.OnClickListener {

    final GameBaseActivity activity;

    GameStartClickListener(GameBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.replayGame();
    }
}
