/*
 * Closes the group space screen when its back control is tapped.
 */
package com.branelia.library;

import android.view.View;

class BackClickListener3 implements View.OnClickListener {
    final GroupSpaceActivity activity;

    BackClickListener3(GroupSpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
