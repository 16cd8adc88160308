/*
 * Click handler that asks GameChooseActivity to show its notification by calling showNotify.
 */
package com.branelia.library;

import android.view.View;

class GameChooseActionListener implements View.OnClickListener {
    final GameChooseActivity activity;

    GameChooseActionListener(GameChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showNotify();
    }
}
