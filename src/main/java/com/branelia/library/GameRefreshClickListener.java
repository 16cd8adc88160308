/*
 * Reloads jigsaw data on click by calling buyJigsaws on the game activity; nothing else is done
 * here.
 */
package com.branelia.library;

import android.view.View;

class GameRefreshClickListener implements View.OnClickListener {

    final GameBaseActivity activity;

    GameRefreshClickListener(GameBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.buyJigsaws();
    }
}
