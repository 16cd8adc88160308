/*
 * On click, seeks playback to the start time that scroll handling stored in selectTimeText's tag,
 * then leaves caption mode. With no tag set, nothing happens.
 */
package com.branelia.fragment;

import android.view.View;

class CaptionClickListener implements View.OnClickListener {

	final PeSongPlayFragment fragment;

	CaptionClickListener(PeSongPlayFragment paramPeSongPlayFragment) {
		this.fragment = paramPeSongPlayFragment;
	}

	public void onClick(View paramView) {
		if (this.fragment.selectTimeText.getTag() != null) {
			int i = ((Integer) this.fragment.selectTimeText.getTag())
					.intValue();
			this.fragment.setPlayTime(i);
			this.fragment.setCaptionMode(false);
		}
	}

}
