/*
 * Handles the play button: the fragment's showContent is called with false before loadListenData
 * runs.
 */
package com.branelia.fragment;

import android.view.View;

class MooreListenPlayClickListener implements View.OnClickListener {

	final MooreListenFragment fragment;
	
	MooreListenPlayClickListener(MooreListenFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.showContent(false);
		fragment.loadListenData();
	}
}
