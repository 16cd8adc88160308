/*
 * Click handler that asks the chat activity to take a photo with the camera.
 */
package com.branelia.library;

import android.view.View;

// 拍照
class PickCameraClickListener implements View.OnClickListener {
	final ChatBaseActivity activity;
	
	PickCameraClickListener(ChatBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.doPickCameraPhoto();
	}
}
