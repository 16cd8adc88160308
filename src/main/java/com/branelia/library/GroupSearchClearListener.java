/*
 * Click handler that clears the group search input by setting its text to empty.
 */
package com.branelia.library;

import android.view.View;

class GroupSearchClearListener implements View.OnClickListener {
    final GroupSearchActivity activity;

    GroupSearchClearListener(GroupSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchInput.setText("");
    }
}
