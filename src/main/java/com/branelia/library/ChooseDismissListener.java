/*
 * On popup dismissal, drops all pending handler work and moves the choose game on to the item
 * after the current one.
 */
package com.branelia.library;

import android.widget.PopupWindow;

class ChooseDismissListener implements PopupWindow.OnDismissListener {
    final GameChooseActivity activity;

    ChooseDismissListener(GameChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // Clearing first stops delayed tasks queued for the previous item from running after the
        // game has moved on.
        activity.getHandler().removeCallbacksAndMessages(null);
        activity.showItem(activity.currentIndex + 1);
    }
}
