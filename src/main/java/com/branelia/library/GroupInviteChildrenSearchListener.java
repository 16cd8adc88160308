/*
 * Click handler that opens the search-children-by-id screen, passing along the invite screen's
 * groupId.
 */
package com.branelia.library;

import android.view.View;

class GroupInviteChildrenSearchListener implements View.OnClickListener {
    final GroupInviteChildrenActivity activity;

    GroupInviteChildrenSearchListener(GroupInviteChildrenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        GroupSearchChildrenByIdActivity.launch(activity, activity.groupId);
    }
}
