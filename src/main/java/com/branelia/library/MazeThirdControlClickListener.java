/*
 * Forwards a click on its view to useToolGuideWay on the maze activity and does nothing else.
 */
package com.branelia.library;

import android.view.View;

class MazeThirdControlClickListener implements View.OnClickListener {
    final GameMazeActvity activity;

    MazeThirdControlClickListener(GameMazeActvity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.useToolGuideWay();
    }
}
