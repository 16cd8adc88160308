/*
 * Reads and trims the search box, stores the keyword on the activity and reloads the results; a
 * blank entry only shows a prompt toast.
 */
package com.branelia.library;

import android.text.TextUtils;
import android.view.View;

/** Search button of the results screen: searches the typed keyword from page 1. */
class BookSearchButtonListener implements View.OnClickListener {
    final BookSearchResultActivity activity;

    BookSearchButtonListener(BookSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String keyword = activity.searchEdit.getText().toString().trim();
        // Whitespace-only input counts as empty, because the trim runs before this check.
        if (!TextUtils.isEmpty(keyword)) {
            activity.keyWord = keyword;
            activity.loadSearchResult(true, true);
        } else {
            activity.showToast("请输入搜索内容");
        }
    }
}
