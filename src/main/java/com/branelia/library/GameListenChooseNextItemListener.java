/*
 * On popup dismissal, drops all pending handler work and loads the next subject. After the last
 * subject, it shows the word result dialog instead.
 */
package com.branelia.library;

import android.widget.PopupWindow;

class GameListenChooseNextItemListener implements PopupWindow.OnDismissListener {
    final GameListenChooseActivity activity;

    GameListenChooseNextItemListener(GameListenChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.getHandler().removeCallbacksAndMessages(null);

        activity.subjectIndex++;
        // With subjectCount 3, index 2 becomes 3 here, which shows the result dialog if
        // readingModel is set.
        if (activity.subjectIndex >= activity.subjectCount) {
            if (activity.readingModel != null) {
                activity.showWordResultDialog();
            }
        } else {
            activity.loadNextSubject();
        }
    }
}
