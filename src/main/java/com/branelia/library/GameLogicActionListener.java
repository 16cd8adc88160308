/*
 * Click handler that opens the think dialog of GameLogicActivity through showThinkDialog.
 */
package com.branelia.library;

import android.view.View;

class GameLogicActionListener implements View.OnClickListener {
    final GameLogicActivity activity;

    GameLogicActionListener(GameLogicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showThinkDialog();
    }
}
