package com.branelia.library;

import android.view.View;

/** Moore button of the picture-book library: opens the Moore home. */
class LibiaryMooreClickListener implements View.OnClickListener {
    final LibiaryActivity activity;

    LibiaryMooreClickListener(LibiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MooreHomeActivity.start(activity);
    }
}
