/*
 * Searches again with the fourth history entry. historyItem4's trimmed text becomes pendingKeyword
 * and goes to BookSearchResultActivity with 0, and empty text is not checked.
 */
package com.branelia.library;

import android.view.View;

class SearchFieldJClickListener implements android.view.View.OnClickListener {
    final BookSearchActivity activity;

    SearchFieldJClickListener(BookSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.pendingKeyword = this.activity.historyItem4.getText().toString().trim();
        BookSearchResultActivity.start(this.activity, this.activity.pendingKeyword, 0);
    }
}
