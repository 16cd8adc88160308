/*
 * Opens results for history entry historyItem3. Its trimmed text is stored as pendingKeyword and
 * passed with 0 to BookSearchResultActivity, without the search box's empty check.
 */
package com.branelia.library;

import android.view.View;

class SearchFieldIClickListener implements android.view.View.OnClickListener {
    final BookSearchActivity activity;

    SearchFieldIClickListener(BookSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.pendingKeyword = this.activity.historyItem3.getText().toString().trim();
        BookSearchResultActivity.start(this.activity, this.activity.pendingKeyword, 0);
    }
}
