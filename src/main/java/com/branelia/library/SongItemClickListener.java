/*
 * Opens the player on the sheet's songs at the tapped row, then logs an mr_ac1 event.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.analytics.Analytics;

import java.util.HashMap;
import java.util.Map;

class SongItemClickListener implements View.OnClickListener {

	final SongListAdapter adapter;
	final int position;

	SongItemClickListener(SongListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		MooreSongPlayActivity.startWithList(adapter.context,
				adapter.activity.sheet, adapter.activity.songs, position - 1);
		Map<String, String> map = new HashMap<String, String>();
		map.put("id", "系列详情");
		Analytics.getInstance().logEvent("mr_ac1", map);
	}

}
