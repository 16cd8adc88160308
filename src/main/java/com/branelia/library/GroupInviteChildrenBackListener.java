/*
 * Click handler that closes the invite-children screen by finishing its activity.
 */
package com.branelia.library;

import android.view.View;

class GroupInviteChildrenBackListener implements View.OnClickListener {
    final GroupInviteChildrenActivity activity;

    GroupInviteChildrenBackListener(GroupInviteChildrenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
