/*
 * Click handler that applies the add-time tool through useAddTime on GameLogicActivity.
 */
package com.branelia.library;

import android.view.View;

class GameLogicSecondActionListener implements View.OnClickListener {
    final GameLogicActivity activity;

    GameLogicSecondActionListener(GameLogicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.useAddTime();
    }
}
