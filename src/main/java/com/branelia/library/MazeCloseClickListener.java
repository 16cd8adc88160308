/*
 * Closes the maze screen by finishing its activity when the bound view is clicked.
 */
package com.branelia.library;

import android.view.View;

class MazeCloseClickListener implements View.OnClickListener {
    final GameMazeActvity activity;

    MazeCloseClickListener(GameMazeActvity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
