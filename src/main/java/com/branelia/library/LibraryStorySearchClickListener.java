/*
 * On each click, opens the book search screen through BookSearchActivity.start, with the all-story
 * activity as context.
 */
package com.branelia.library;

import android.view.View;

class LibraryStorySearchClickListener implements View.OnClickListener {
    final LibiaryAllStoryActivity activity;

    LibraryStorySearchClickListener(LibiaryAllStoryActivity libiaryAllStoryActivity) {
        activity = libiaryAllStoryActivity;
    }

    @Override
    public void onClick(View view) {
        BookSearchActivity.start(activity);
    }
}
