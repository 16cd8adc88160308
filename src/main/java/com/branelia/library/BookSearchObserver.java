package com.branelia.library;

import com.branelia.analytics.Analytics;
import com.branelia.event.IntegerObserver3;

import java.util.HashMap;
import java.util.Map;

/**
 * Share result for the story picked in the search results: status 0 (shared) logs "fx_ac3" once
 * for it and clears the pick.
 */
class BookSearchObserver implements IntegerObserver3 {

	final BookSearchResultActivity activity;

	BookSearchObserver(BookSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void notify(Integer status) {
		if (status != null && status == 0 && activity.currentScene != null) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("id", activity.currentScene.sceneId + "");
			Analytics.getInstance().onEvent("fx_ac3", map);
			activity.currentScene = null;
		}
	}
}
