/*
 * Plays the whole sheet from the header's play-all area. It opens the player at index 0 and then
 * logs an mr_ac1 analytics event with a fixed id.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.analytics.Analytics;

import java.util.HashMap;
import java.util.Map;

class ListHeaderPlayListener implements View.OnClickListener {

	final SongListAdapter adapter;

	ListHeaderPlayListener(SongListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// Index 0 is the first entry of songs, not a list row, so the header row does not shift
		// it.
		MooreSongPlayActivity
				.startWithList(adapter.activity, adapter.activity.sheet,
						adapter.activity.songs, 0);
		Map<String, String> map = new HashMap<String, String>();
		map.put("id", "系列详情");
		Analytics.getInstance().logEvent("mr_ac1", map);
	}

}
