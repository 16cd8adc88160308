/*
 * Forwards a click on its view to the chat screen's doPickCameraPhoto, starting a camera capture.
 */
package com.branelia.library;

import android.view.View;

class CameraPickClickListener implements View.OnClickListener{

    final ChatActivity activity;

    CameraPickClickListener(ChatActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.doPickCameraPhoto();
    }
}
