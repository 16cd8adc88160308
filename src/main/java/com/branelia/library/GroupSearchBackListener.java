/*
 * Click handler that closes the group search screen by finishing its activity.
 */
package com.branelia.library;

import android.view.View;

class GroupSearchBackListener implements View.OnClickListener {
    final GroupSearchActivity activity;

    GroupSearchBackListener(GroupSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
