/*
 * Runs a search when the search button is clicked. The trimmed text of searchEdit becomes the
 * activity's keyWord and is passed, with true, to whichever of the song and sheet fragments exist.
 */
package com.branelia.library;

import android.text.TextUtils;
import android.view.View;

class MooreSearchResultSearchListener implements View.OnClickListener {


    final MooreSearchResultActivity activity;

    MooreSearchResultSearchListener(MooreSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.keyWord = this.activity.searchEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(this.activity.keyWord)) {
            this.activity.keyWord = this.activity.searchEdit.getText().toString().trim();
            if (this.activity.songFragment != null) {
                this.activity.songFragment.searchSongs(true, this.activity.keyWord);
            }

            if (this.activity.sheetFragment != null) {
                this.activity.sheetFragment.searchSheets(true, this.activity.keyWord);
            }
        } else {
            // Empty or whitespace-only input ends with a toast and leaves both fragments' results
            // as they were, though keyWord has already been overwritten with the empty string.
            this.activity.showToast("请输入搜索内容");
        }

    }
}
