/*
 * Click listener that calls GameTreeActivity.bindButtons on every click, whichever view was
 * clicked.
 */
package com.branelia.library;

import android.view.View;

class GameTreeClickListener implements View.OnClickListener
{
	final GameTreeActivity activity;
	
	GameTreeClickListener(GameTreeActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.bindButtons();
	}
}
