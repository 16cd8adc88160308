/*
 * When the button dialog closes, clears the fragment's loaded flag and stops any media still
 * playing, such as a medal sound started by MedalAchieveItemClickListener.
 */
package com.branelia.fragment;

import android.widget.PopupWindow;

import com.branelia.manager.GyMediaPlayManager;

class MedalAchieveButtonDismissListener implements PopupWindow.OnDismissListener {

	final MedalAchieveItemClickListener owner;

	MedalAchieveButtonDismissListener(MedalAchieveItemClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss() {
		owner.fragment.loaded = false;
		if (GyMediaPlayManager.getInstance().isPlaying()) {
			GyMediaPlayManager.getInstance().stopMedia();
		}
	}
}
