/*
 * Click handler that closes the more-children screen by finishing its activity.
 */
package com.branelia.library;

import android.view.View;

class GroupMoreChildrenBackListener implements View.OnClickListener {
    final GroupMoreChildrenActivity activity;

    GroupMoreChildrenBackListener(GroupMoreChildrenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
