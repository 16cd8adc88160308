/*
 * Receives the photo picked through showUploadPhotoOptions and forwards its path and base64 data
 * to the activity's updateIcon, reaching the activity through the click listener that created it.
 */
package com.branelia.library;

import com.cyrerex.lib.ui.BaseFragmentActivity;

class CreateGroupPhotoCallback implements BaseFragmentActivity.SelectPhotoCallback {
    final CreateGroupPhotoClickListener clickListener;

    CreateGroupPhotoCallback(CreateGroupPhotoClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSelectPhoto(String path, String base64) {
        clickListener.activity.updateIcon(path, base64);
    }
}
