/*
 * Close button handler for the medal fragment; it closes the fragment by calling closeSelf(-1).
 */
package com.branelia.fragment;

import android.view.View;

class WinMedalCloseClickListener implements View.OnClickListener {

	final WinMedalFragment fragment;

	WinMedalCloseClickListener(WinMedalFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.closeSelf(-1);
	}
}
