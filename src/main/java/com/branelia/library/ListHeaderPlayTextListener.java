/*
 * Same action for the header's play-all text, in the reverse order: it logs the mr_ac1 event
 * first, then opens the player on the full song list from index 0.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.analytics.Analytics;

import java.util.HashMap;
import java.util.Map;

class ListHeaderPlayTextListener implements View.OnClickListener {

	final SongListAdapter adapter;

	ListHeaderPlayTextListener(SongListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("id", "系列详情");
		Analytics.getInstance().logEvent("mr_ac1", map);
		MooreSongPlayActivity
				.startWithList(adapter.activity, adapter.activity.sheet,
						adapter.activity.songs, 0);
	}

}
