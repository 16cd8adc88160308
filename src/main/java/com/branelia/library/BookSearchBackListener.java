package com.branelia.library;

import android.view.View;

/**
 * Closes the search screen or the search results.
 */
class BookSearchBackListener implements View.OnClickListener {
    final android.app.Activity activity;

    BookSearchBackListener(android.app.Activity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
