/*
 * On popup dismissal, records chooseId only when no wrong answer was counted, closes the activity
 * when checkFirstPlay returns true, and always resets both counters.
 */
package com.branelia.library;

import android.widget.PopupWindow;

class GameChooseDismissListener implements PopupWindow.OnDismissListener {
    final GameChooseActivity activity;

    GameChooseDismissListener(GameChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        if (activity.wrongCount <= 0) {
            activity.recordAnswer(activity.chooseId);
            if (activity.checkFirstPlay("choose", activity.chooseId)) {
                activity.closeActivity();
            }
        }

        // The reset runs on every dismissal, whatever the outcome above.
        activity.correctCount = 0;
        activity.wrongCount = 0;
    }
}
