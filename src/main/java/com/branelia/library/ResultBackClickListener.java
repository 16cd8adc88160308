/*
 * Finishes the search result activity on each click, returning to the screen below it in the back
 * stack.
 */
package com.branelia.library;

import android.view.View;

class ResultBackClickListener implements android.view.View.OnClickListener {
    final BookSearchResultActivity activity;

    ResultBackClickListener(BookSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
