/*
 * Click handler that applies the freeze-time tool by calling useFrozeTime on GameLogicActivity.
 */
package com.branelia.library;

import android.view.View;

class GameLogicStartListener implements View.OnClickListener {
    final GameLogicActivity activity;

    GameLogicStartListener(GameLogicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.useFrozeTime();
    }
}
