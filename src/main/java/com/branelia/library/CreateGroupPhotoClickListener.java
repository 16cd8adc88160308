/*
 * Icon click handler that opens the activity's photo options with a CreateGroupPhotoCallback,
 * which passes the chosen photo on to updateIcon.
 */
package com.branelia.library;

import android.view.View;

class CreateGroupPhotoClickListener implements View.OnClickListener {
    final CreateGroupActivity activity;

    CreateGroupPhotoClickListener(CreateGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showUploadPhotoOptions(new CreateGroupPhotoCallback(this));
    }
}
