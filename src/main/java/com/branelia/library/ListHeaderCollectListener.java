/*
 * Collect toggle for the header row of the song list. It reaches the detail activity through the
 * adapter and does what the toolbar collect button does.
 */
package com.branelia.library;

import android.view.View;

class ListHeaderCollectListener implements View.OnClickListener {

	final SongListAdapter adapter;

	ListHeaderCollectListener(SongListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (adapter.activity.isLoaded) {
			adapter.activity.showCancelCollectDialog();
		} else {
			adapter.activity.addUserSheet(adapter.activity.sheetId);
		}

	}

}
