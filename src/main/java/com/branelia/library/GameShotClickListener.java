/*
 * Takes a screenshot of the game on click, passing the activity to the game view's screenshot
 * method.
 */
package com.branelia.library;

import android.view.View;

class GameShotClickListener implements View.OnClickListener {

    final GameBaseActivity activity;

    GameShotClickListener(GameBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.gameView.screenshot(activity);
    }
}
