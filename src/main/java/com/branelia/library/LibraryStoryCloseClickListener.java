/*
 * Finishes LibiaryAllStoryActivity on every click of its close button.
 */
package com.branelia.library;

import android.view.View;

class LibraryStoryCloseClickListener implements View.OnClickListener {
    final LibiaryAllStoryActivity activity;

    LibraryStoryCloseClickListener(LibiaryAllStoryActivity libiaryAllStoryActivity) {
        activity = libiaryAllStoryActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
