/*
 * Re-runs the search from the results screen. The trimmed box text becomes keyWord, and when it is
 * non-empty loadSearchResult(true, true) runs. Whitespace-only input leaves keyWord empty and
 * shows a toast instead.
 */
package com.branelia.library;

import android.text.TextUtils;
import android.view.View;

class ResultSearchClickListener implements android.view.View.OnClickListener {
    final BookSearchResultActivity activity;

    ResultSearchClickListener(BookSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.keyWord = this.activity.searchEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(this.activity.keyWord)) {
            this.activity.loadSearchResult(true, true);
        } else {
            this.activity.showToast("请输入搜索内容");
        }
    }
}
