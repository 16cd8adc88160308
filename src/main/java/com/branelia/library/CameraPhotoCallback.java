/*
 * Receives a camera photo, stores its local path in the chat screen's photoPath, then sends the
 * URL as a message of type 4.
 */
package com.branelia.library;

import com.cyrerex.lib.ui.BaseFragmentActivity;

class CameraPhotoCallback implements BaseFragmentActivity.SelectPhotoCallback{

    final ChatActivity activity;

    CameraPhotoCallback(ChatActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSelectPhoto(String p,String url) {
        activity.photoPath = p;
        activity.sendMessage(4, url);

    }
}
