/*
 * Click handler that rebuilds the GameCircleMapActivity views by calling its initViews.
 */
package com.branelia.library;

import android.view.View;

class GameCircleMapClickListener implements View.OnClickListener {
    final GameCircleMapActivity activity;

    GameCircleMapClickListener(GameCircleMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.initViews();
    }
}
