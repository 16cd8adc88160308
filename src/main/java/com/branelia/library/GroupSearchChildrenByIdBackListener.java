/*
 * Click handler that closes the search-children-by-id screen by finishing its activity.
 */
package com.branelia.library;

import android.view.View;

class GroupSearchChildrenByIdBackListener implements View.OnClickListener {
    final GroupSearchChildrenByIdActivity activity;

    GroupSearchChildrenByIdBackListener(GroupSearchChildrenByIdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
