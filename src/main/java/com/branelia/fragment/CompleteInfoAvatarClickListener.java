package com.branelia.fragment;

import android.view.View;

import com.cyrerex.lib.ui.BaseFragmentActivity;

/**
 * Avatar of the complete-info form: lets the user pick a photo, which becomes the new avatar.
 */
class CompleteInfoAvatarClickListener implements View.OnClickListener, BaseFragmentActivity.SelectPhotoCallback {
    final CompleteInfoFragment fragment;

    CompleteInfoAvatarClickListener(CompleteInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getParentActivity().showUploadPhotoOptions(this);
    }

    @Override
    public void onSelectPhoto(String originUrl, String avatarUrl) {
        fragment.updateAvatar(originUrl, avatarUrl);
    }
}
