package com.branelia.library;

import android.view.View;

/** Recent search keyword 2: searches it again, as the search button does with typed text. */
class HistoryItem2ClickListener implements View.OnClickListener {
    final BookSearchActivity activity;

    HistoryItem2ClickListener(BookSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.pendingKeyword = activity.historyItem2.getText().toString().trim();
        BookSearchResultActivity.start(activity, activity.pendingKeyword, 0);
    }
}
