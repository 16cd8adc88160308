/*
 * Click handler that closes GameListenChooseActivity by calling its finish method.
 */
package com.branelia.library;

import android.view.View;

class GameListenChooseCloseListener implements View.OnClickListener {
    final GameListenChooseActivity activity;

    GameListenChooseCloseListener(GameListenChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
