/*
 * Click handler that clears the search-children-by-id input by setting its text to empty.
 */
package com.branelia.library;

import android.view.View;

class GroupSearchChildrenByIdClearListener implements View.OnClickListener {
    final GroupSearchChildrenByIdActivity activity;

    GroupSearchChildrenByIdClearListener(GroupSearchChildrenByIdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchInput.setText("");
    }
}
