/*
 * When a photo is picked, sends its thumbnail string as a type 4 chat message; the file path
 * argument is ignored.
 */
package com.branelia.library;

import com.cyrerex.lib.ui.BaseFragmentActivity;

class ChatImagePickCallback implements BaseFragmentActivity.SelectPhotoCallback {
	final ChatBaseActivity activity;
	
	ChatImagePickCallback(ChatBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelectPhoto(String filepath, String thumbnail) {
	    activity.sendMessage(4, thumbnail);
	}
}
