/*
 * Opens results for history entry historyItem1. Its trimmed text is stored as pendingKeyword and
 * passed with 0 to BookSearchResultActivity, without the empty check the search box does.
 */
package com.branelia.library;

import android.view.View;

class SearchFieldGClickListener implements android.view.View.OnClickListener {
    final BookSearchActivity activity;

    SearchFieldGClickListener(BookSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.pendingKeyword = this.activity.historyItem1.getText().toString().trim();
        BookSearchResultActivity.start(this.activity, this.activity.pendingKeyword, 0);
    }
}
