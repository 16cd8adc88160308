/*
 * Click handler that asks the chat activity to pick a photo from the album.
 */
package com.branelia.library;

import android.view.View;

// 相册
class PickAlbumClickListener implements View.OnClickListener {
	final ChatBaseActivity activity;
	
	PickAlbumClickListener(ChatBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.doPickAlbumPhoto();
	}
}
