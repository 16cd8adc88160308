package com.branelia.library;

import android.view.View;

/** Search button of the picture-book library: opens the book search. */
class LibiarySearchClickListener implements View.OnClickListener {
    final LibiaryActivity activity;

    LibiarySearchClickListener(LibiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BookSearchActivity.start(activity);
    }
}
