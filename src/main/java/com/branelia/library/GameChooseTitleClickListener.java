/*
 * Click handler that speaks the current item's title, doing nothing while currentItem is null.
 */
package com.branelia.library;

import android.view.View;

class GameChooseTitleClickListener implements View.OnClickListener {
    final GameChooseActivity activity;

    GameChooseTitleClickListener(GameChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.currentItem != null) {
            activity.speakWord(activity.currentItem.title);
        }
    }
}
