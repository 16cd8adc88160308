/*
 * When the result popup closes with totalCount at 0 or below, records the answer for the game id.
 * It closes the activity if checkFirstPlay returns true. Both counters are reset either way.
 */
package com.branelia.library;

import android.widget.PopupWindow;

class ReadingPopupDismissListener implements PopupWindow.OnDismissListener {
    final GameReadingComprehensionActivity activity;

    ReadingPopupDismissListener(GameReadingComprehensionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        if (activity.totalCount <= 0) {
            // readingModel must be non-null on this path.
            activity.recordAnswer(activity.readingModel.gameid);
            if (activity.checkFirstPlay("readingcomprehension", activity.readingModel.gameid)) {
                activity.closeActivity();
            }
        }
        activity.rightCount = 0;
        activity.totalCount = 0;
    }
}
