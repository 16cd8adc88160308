/*
 * Observes BooleanObserver15 notifications and finishes the choose activity on any value, whether
 * true, false or null.
 */
package com.branelia.library;

import com.branelia.event.BooleanObserver15;

class LibraryChooseResultListener implements BooleanObserver15 {
    final LibraryChooseActivity activity;

    LibraryChooseResultListener(LibraryChooseActivity libraryChooseActivity) {
        activity = libraryChooseActivity;
    }

    public void handleResult(Boolean aboolean) {
        activity.finish();
    }

    @Override
    public void notify(Boolean o) {
        handleResult(o);
    }
}
