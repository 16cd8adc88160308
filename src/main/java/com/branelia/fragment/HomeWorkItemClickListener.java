/*
 * Per-row click handler that keeps the row position given when the row was bound and passes it to
 * the adapter's selectStory.
 */
package com.branelia.fragment;

import android.view.View;

class HomeWorkItemClickListener implements View.OnClickListener {
	final HomeWorkStoryAdapter adapter;
	final int position;
	
	HomeWorkItemClickListener(HomeWorkStoryAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(android.view.View v) {
		adapter.selectStory(position);
	}
}
