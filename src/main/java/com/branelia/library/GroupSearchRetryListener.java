/*
 * Retry button handler for a failed group search; it starts a fresh search that replaces the list.
 */
package com.branelia.library;

import android.view.View;

class GroupSearchRetryListener implements View.OnClickListener {
    final GroupSearchResponseCallback callback;
    GroupSearchRetryListener(GroupSearchResponseCallback callback) {
        this.callback = callback;
    }
    @Override
    public void onClick(View v) {
        callback.activity.searchGroups(true);

    }
}
