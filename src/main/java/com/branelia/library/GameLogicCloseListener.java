/*
 * Click handler that closes GameLogicActivity by calling its finish method.
 */
package com.branelia.library;

import android.view.View;

class GameLogicCloseListener implements View.OnClickListener {
    final GameLogicActivity activity;

    GameLogicCloseListener(GameLogicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
