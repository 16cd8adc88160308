/*
 * Click listener that calls GameThinkLinkActivity.setupButtons on every click, whichever view was
 * clicked.
 */
package com.branelia.library;

import android.view.View;

class ThinkLinkClickListener implements View.OnClickListener
{
	final GameThinkLinkActivity activity;
	
	ThinkLinkClickListener(GameThinkLinkActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.setupButtons();
	}
}
