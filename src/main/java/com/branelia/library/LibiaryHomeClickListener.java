package com.branelia.library;

import android.view.View;

/** Home button of the picture-book library: closes it. */
class LibiaryHomeClickListener implements View.OnClickListener {
    final LibiaryActivity activity;

    LibiaryHomeClickListener(LibiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
