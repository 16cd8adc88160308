/*
 * Restarts the choose game from its first item when clicked, after dropping every pending handler
 * callback and message.
 */
package com.branelia.library;

import android.view.View;

class ChooseResetClickListener implements View.OnClickListener {
    final GameChooseActivity activity;

    ChooseResetClickListener(GameChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clears queued delayed work so nothing from the abandoned round runs after the reset.
        activity.getHandler().removeCallbacksAndMessages(null);
        activity.showItem(0);
    }
}
