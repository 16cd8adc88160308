/*
 * Click listener that holds the watch fragment but does nothing when clicked.
 */
package com.branelia.fragment;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

	final WatchFragment fragment;

	NoOpClickListener (WatchFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {

	}
}
