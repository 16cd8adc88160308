/*
 * Tab change listener that passes the newly selected tab position to the works manager fragment's
 * updateTabState.
 */
package com.branelia.fragment;

import com.branelia.adapter.OnTabChangeListener;

class WorksManagerAdapterListener implements OnTabChangeListener {

	final WorksManagerFragment fragment;

	WorksManagerAdapterListener(WorksManagerFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onTabChanged(int position) {
		fragment.updateTabState(position);
	}
}
