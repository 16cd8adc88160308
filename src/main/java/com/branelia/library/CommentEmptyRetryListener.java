/*
 * Handles the retry click on the empty view shown after a failed comment refresh by calling
 * loadComments(true) on the callback's activity.
 */
package com.branelia.library;

import android.view.View;

class CommentEmptyRetryListener implements View.OnClickListener {
    final CommentListLoadCallback callback;

    CommentEmptyRetryListener(CommentListLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.loadComments(true);
    }
}
