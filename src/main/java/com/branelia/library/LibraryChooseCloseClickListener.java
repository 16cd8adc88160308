/*
 * Finishes the choose activity on every click of its close button.
 */
package com.branelia.library;

import android.view.View;

class LibraryChooseCloseClickListener implements View.OnClickListener {
    final LibraryChooseActivity activity;

    LibraryChooseCloseClickListener(LibraryChooseActivity libraryChooseActivity) {
        activity = libraryChooseActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
