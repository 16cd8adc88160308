/*
 * Clears search history by writing an empty string under "book_lishi_key". It also hides the
 * history layout at once, so the screen updates without a reload.
 */
package com.branelia.library;

import android.view.View;

import com.cyrerex.lib.utils.SharedPreferencesUtils;

class ClearHistoryClickListener implements android.view.View.OnClickListener {
    final BookSearchActivity activity;

    ClearHistoryClickListener(BookSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SharedPreferencesUtils.putString("book_lishi_key", "");
        this.activity.historyLayout.setVisibility(View.GONE);
    }
}
