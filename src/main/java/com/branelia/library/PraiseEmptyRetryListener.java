/*
 * Handles the retry click on the empty view shown after a failed praise-list refresh by calling
 * loadComments(true) on the callback's activity.
 */
package com.branelia.library;

import android.view.View;

class PraiseEmptyRetryListener implements View.OnClickListener {
    final PraiseListLoadCallback callback;

    PraiseEmptyRetryListener(PraiseListLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.loadComments(true);
    }
}
