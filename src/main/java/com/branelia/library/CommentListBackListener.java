/*
 * Back button handler for the comment list screen; it closes the activity by calling finish.
 */
package com.branelia.library;

import android.view.View;

class CommentListBackListener implements View.OnClickListener {
    final CommentListActivity activity;

    CommentListBackListener(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
