package com.branelia.library;

import android.view.View;

/** Recent search keyword 1: searches it again, as the search button does with typed text. */
class HistoryItem1ClickListener implements View.OnClickListener {
    final BookSearchActivity activity;

    HistoryItem1ClickListener(BookSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.pendingKeyword = activity.historyItem1.getText().toString().trim();
        BookSearchResultActivity.start(activity, activity.pendingKeyword, 0);
    }
}
