package com.branelia.library;

import android.view.View;

/** Recent search keyword 3: searches it again, as the search button does with typed text. */
class HistoryItem3ClickListener implements View.OnClickListener {
    final BookSearchActivity activity;

    HistoryItem3ClickListener(BookSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.pendingKeyword = activity.historyItem3.getText().toString().trim();
        BookSearchResultActivity.start(activity, activity.pendingKeyword, 0);
    }
}
