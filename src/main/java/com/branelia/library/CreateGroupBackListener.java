/*
 * Back button handler for the group create or edit screen; it closes CreateGroupActivity with
 * finish.
 */
package com.branelia.library;

import android.view.View;

class CreateGroupBackListener implements View.OnClickListener {
    final CreateGroupActivity activity;

    CreateGroupBackListener(CreateGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
