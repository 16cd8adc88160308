/*
 * Forwards a click on its view to useToolAddTime on the maze activity and does nothing else.
 */
package com.branelia.library;

import android.view.View;

class MazeSecondControlClickListener implements View.OnClickListener {
    final GameMazeActvity activity;

    MazeSecondControlClickListener(GameMazeActvity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.useToolAddTime();
    }
}
