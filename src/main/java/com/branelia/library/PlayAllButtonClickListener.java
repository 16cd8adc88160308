/*
 * Opens the player on the detail sheet's full song list, starting at the first song, then logs an
 * mr_ac1 analytics event with a fixed id value.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.analytics.Analytics;

import java.util.HashMap;
import java.util.Map;

class PlayAllButtonClickListener implements View.OnClickListener {

	final MooreLibraryDetailActivity activity;

	PlayAllButtonClickListener(MooreLibraryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MooreSongPlayActivity.startWithList(activity, activity.sheet,
				activity.songs, 0);
		Map<String, String> map = new HashMap<String, String>();
		map.put("id", "系列详情");
		Analytics.getInstance().logEvent("mr_ac1", map);
	}

}
