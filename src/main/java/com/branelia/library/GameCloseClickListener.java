/*
 * Closes the game screen on click by finishing the game activity.
 */
package com.branelia.library;

import android.view.View;

class GameCloseClickListener implements View.OnClickListener {

    final GameBaseActivity activity;

    GameCloseClickListener(GameBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
