/*
 * Moves the reading game on after a popup closes.
 */
package com.branelia.library;

import android.widget.PopupWindow;

class ReadingNextQuestionDismissListener implements PopupWindow.OnDismissListener {
    final GameReadingComprehensionActivity activity;

    ReadingNextQuestionDismissListener(GameReadingComprehensionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // Clears every pending handler callback first. Then, with subjectCount 5, index 4 becomes
        // 5 and the final result shows if readingModel is set; at a lower index, nextSubject runs
        // instead.
        activity.getHandler().removeCallbacksAndMessages(null);
        activity.currentIndex++;
        if (activity.currentIndex >= activity.subjectCount) {
            if (activity.readingModel != null) {
                activity.showFinalResult();
            }
        } else {
            activity.nextSubject();
        }
    }
}
