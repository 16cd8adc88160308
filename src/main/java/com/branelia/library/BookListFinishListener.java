/*
 * Closes the book list screen on any click by calling finish on the activity given to the
 * constructor.
 */
package com.branelia.library;

import android.view.View;

class BookListFinishListener implements View.OnClickListener {


    final BookListActivity activity;

    BookListFinishListener(BookListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
