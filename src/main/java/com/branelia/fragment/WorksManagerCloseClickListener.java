/*
 * Close button handler that closes the works manager fragment by calling closeSelf(0).
 */
package com.branelia.fragment;

import android.view.View;

class WorksManagerCloseClickListener implements View.OnClickListener {

	final WorksManagerFragment fragment;

	WorksManagerCloseClickListener(WorksManagerFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.closeSelf(0);
	}
}
