/*
 * Searches again with the second history entry. historyItem2's trimmed text becomes pendingKeyword
 * and goes to BookSearchResultActivity with 0, and empty text is not checked.
 */
package com.branelia.library;

import android.view.View;

class SearchFieldHClickListener implements android.view.View.OnClickListener {
    final BookSearchActivity activity;

    SearchFieldHClickListener(BookSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.pendingKeyword = this.activity.historyItem2.getText().toString().trim();
        BookSearchResultActivity.start(this.activity, this.activity.pendingKeyword, 0);
    }
}
