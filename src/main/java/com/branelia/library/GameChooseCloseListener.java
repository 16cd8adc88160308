/*
 * Click handler that closes GameChooseActivity by calling finish().
 */
package com.branelia.library;

import android.view.View;

class GameChooseCloseListener implements View.OnClickListener {
    final GameChooseActivity activity;

    GameChooseCloseListener(GameChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
