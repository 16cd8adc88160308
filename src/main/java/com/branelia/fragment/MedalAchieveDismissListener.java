/*
 * Runs when the earned-medal dialog closes: clears the fragment's loaded flag and stops the media
 * player if it is still playing.
 */
package com.branelia.fragment;

import android.widget.PopupWindow;

import com.branelia.manager.GyMediaPlayManager;

class MedalAchieveDismissListener implements PopupWindow.OnDismissListener {

	final MedalAchieveItemClickListener owner;

	MedalAchieveDismissListener(MedalAchieveItemClickListener owner) {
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
