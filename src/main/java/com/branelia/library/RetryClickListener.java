/*
 * Serves as the retry action of the comment list's empty view. A click reaches the activity
 * through the callback and reloads comments with refresh set.
 */
package com.branelia.library;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final ChildMessageListCallback callback;

    RetryClickListener(ChildMessageListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        this.callback.activity.loadComments(true);
    }
}
