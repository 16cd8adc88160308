/*
 * Click listener that finishes GameWordLinkActivity on any click, whichever view was clicked.
 */
package com.branelia.library;

import android.view.View;

class WordLinkCloseListener implements View.OnClickListener {
    final GameWordLinkActivity activity;

    WordLinkCloseListener(GameWordLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
