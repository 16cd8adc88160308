/*
 * Restart click handler that resets subjectIndex to 0 and then calls loadNextSubject.
 */
package com.branelia.library;

import android.view.View;

class GameListenChooseRestartListener implements View.OnClickListener {
    final GameListenChooseActivity activity;

    GameListenChooseRestartListener(GameListenChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.subjectIndex = 0;
        activity.loadNextSubject();
    }
}
