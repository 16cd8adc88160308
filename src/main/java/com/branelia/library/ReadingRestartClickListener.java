/*
 * Restarts the reading game by setting currentIndex to 0 before nextSubject, whereas the
 * next-question dismiss listener increments the index first.
 */
package com.branelia.library;

import android.view.View;

class ReadingRestartClickListener implements View.OnClickListener {
    final GameReadingComprehensionActivity activity;

    ReadingRestartClickListener(GameReadingComprehensionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.currentIndex = 0;
        activity.nextSubject();
    }
}
