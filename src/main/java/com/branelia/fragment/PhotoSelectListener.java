/*
 * Passes a selected photo's url and local path to the fragment to update its avatar.
 */
package com.branelia.fragment;

import com.cyrerex.lib.ui.BaseFragmentActivity.SelectPhotoCallback;

class PhotoSelectListener implements SelectPhotoCallback {

	final CompleteInfoFragment2 fragment;

	PhotoSelectListener(CompleteInfoFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSelectPhoto(String url, String path) {
		fragment.updateAvatar(url, path);
	}
}
