/*
 * Play area click handler: hides the controls once the entry animation has finished, and shows a
 * hint before then.
 */
package com.branelia.fragment;

import android.view.View;

class WatchPlayToggleClickListener implements View.OnClickListener {

	final WatchFragment fragment;

	WatchPlayToggleClickListener(WatchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		if (fragment.readyToPlay) {
			fragment.hideControls();
		} else {
			fragment.showHintView();
		}
	}
}
