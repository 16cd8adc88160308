/*
 * Close button handler that closes the jigsaw fragment with -1 and then notifies jigsawListener if
 * one is set.
 */
package com.branelia.fragment;

import android.view.View;

class WinJigsawCloseClickListener implements View.OnClickListener {

	final WinJigsawFragment fragment;

	WinJigsawCloseClickListener(WinJigsawFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.closeSelf(-1);
		if (fragment.jigsawListener != null)
			fragment.jigsawListener.onAction();
	}
}
