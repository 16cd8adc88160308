/*
 * On popup dismissal, records readingModel's gameid only when resultTotalCount is zero or less. It
 * closes the activity if checkFirstPlay returns true, then resets both result counters.
 */
package com.branelia.library;

import android.widget.PopupWindow;

class GameListenChoosePopupDismissListener implements PopupWindow.OnDismissListener {
    final GameListenChooseActivity activity;

    GameListenChoosePopupDismissListener(GameListenChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        if (activity.resultTotalCount <= 0) {
            // readingModel must be non-null here, since its gameid is read without a check.
            activity.recordAnswer(activity.readingModel.gameid);
            if (activity.checkFirstPlay("readingcomprehension", activity.readingModel.gameid)) {
                activity.closeActivity();
            }
        }

        activity.resultCorrectCount = 0;
        activity.resultTotalCount = 0;
    }
}
