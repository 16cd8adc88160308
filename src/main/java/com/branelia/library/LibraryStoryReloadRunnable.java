package com.branelia.library;

/**
 * Calls requestStories(false, false) on the activity each time it runs.
 */
class LibraryStoryReloadRunnable implements Runnable {
    final LibiaryAllStoryActivity activity;

    LibraryStoryReloadRunnable(LibiaryAllStoryActivity libiaryAllStoryActivity) {
        activity = libiaryAllStoryActivity;
    }

    @Override
    public void run() {
        activity.requestStories(false, false);
    }
}
