/*
 * Finishes the reading comprehension activity when its close view is clicked, ending the game
 * screen.
 */
package com.branelia.library;

import android.view.View;

class ReadingCloseClickListener implements View.OnClickListener {
    final GameReadingComprehensionActivity activity;

    ReadingCloseClickListener(GameReadingComprehensionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
