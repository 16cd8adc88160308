/*
 * On click, logs analytics event dj_ac2 and starts LibiaryAllStoryActivity. The choose activity is
 * not finished here.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.analytics.Analytics;

class LibraryChooseAllStoryClickListener implements View.OnClickListener {
    final LibraryChooseActivity activity;

    LibraryChooseAllStoryClickListener(LibraryChooseActivity libraryChooseActivity) {
        activity = libraryChooseActivity;
    }

    @Override
    public void onClick(View view) {
        Analytics.getInstance().logEvent("dj_ac2");
        LibiaryAllStoryActivity.start(activity);
    }
}
