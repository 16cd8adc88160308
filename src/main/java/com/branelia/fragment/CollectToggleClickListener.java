/*
 * Click handler that removes the scene from the collection when collected is true and adds it
 * otherwise. The collect callbacks set that flag on success.
 */
package com.branelia.fragment;

import android.view.View;

class CollectToggleClickListener implements View.OnClickListener {

	final WatchFragment fragment;

	CollectToggleClickListener (WatchFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (this.fragment.collected)
			this.fragment.uncollectScene();
		else
			this.fragment.collectScene();
	}
}
