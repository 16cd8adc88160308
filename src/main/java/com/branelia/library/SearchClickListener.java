/*
 * Starts a search from the search box. The trimmed text becomes pendingKeyword, and a non-empty
 * value opens BookSearchResultActivity with third argument 0. An empty or whitespace-only box
 * shows a toast instead.
 */
package com.branelia.library;

import android.text.TextUtils;
import android.view.View;

class SearchClickListener implements android.view.View.OnClickListener {
    final BookSearchActivity activity;

    SearchClickListener(BookSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.pendingKeyword = this.activity.searchEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(this.activity.pendingKeyword)) {
            BookSearchResultActivity.start(this.activity, this.activity.pendingKeyword, 0);
        } else {
            this.activity.showToast("请输入搜索内容");
        }
    }
}
