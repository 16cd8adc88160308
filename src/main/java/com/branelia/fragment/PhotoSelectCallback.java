/*
 * Forwards the two strings a photo selection reports straight to the personal info fragment's
 * updateAvatar, in the same order.
 */
package com.branelia.fragment;

import com.cyrerex.lib.ui.BaseFragmentActivity;

class PhotoSelectCallback implements
		BaseFragmentActivity.SelectPhotoCallback {

	final PersonalInfoFragment fragment;

	PhotoSelectCallback(PersonalInfoFragment paramPersonalInfoFragment) {
		this.fragment = paramPersonalInfoFragment;
	}

	public void onSelectPhoto(String paramString1, String paramString2) {
		this.fragment.updateAvatar(paramString1, paramString2);
	}
}
