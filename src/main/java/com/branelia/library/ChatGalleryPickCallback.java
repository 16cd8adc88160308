/*
 * When a photo is picked, sends its thumbnail string as a chat message of type 4; the server path
 * argument is ignored.
 */
package com.branelia.library;

import com.cyrerex.lib.ui.BaseFragmentActivity;

class ChatGalleryPickCallback implements BaseFragmentActivity.SelectPhotoCallback {
	final ChatBaseActivity activity;
	
	ChatGalleryPickCallback(ChatBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelectPhoto(String serverPath, String thumbnail) {
        activity.sendMessage(4, thumbnail);
	}
}
