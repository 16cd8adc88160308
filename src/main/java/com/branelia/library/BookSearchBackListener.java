package com.branelia.library;

import android.view.View;

/**
 * Closes the search screen.
 */
class BookSearchBackListener implements View.OnClickListener {
    final BookSearchActivity activity;

    BookSearchBackListener(BookSearchActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
