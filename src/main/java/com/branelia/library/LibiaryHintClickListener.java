package com.branelia.library;

import android.view.View;

import com.cyrerex.lib.utils.SharedPreferencesUtils;

/** The first-visit hint: a tap hides it and records that it was shown ("library_hint"). */
class LibiaryHintClickListener implements View.OnClickListener {
    final LibiaryActivity activity;

    LibiaryHintClickListener(LibiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hintLayout.setVisibility(View.GONE);
        SharedPreferencesUtils.putInt("library_hint", 1);
    }
}
