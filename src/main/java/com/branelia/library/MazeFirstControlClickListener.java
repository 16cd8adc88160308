package com.branelia.library;

import android.view.View;

/**
 * Forwards a click on its view to useToolFrozeTime on the maze activity.
 */
class MazeFirstControlClickListener implements View.OnClickListener {
    final GameMazeActvity activity;

    MazeFirstControlClickListener(GameMazeActvity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.useToolFrozeTime();
    }
}
