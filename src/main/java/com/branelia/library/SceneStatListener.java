/*
 * Logs an fx_ac3 analytics event carrying the selected book's sceneId when a status of 0 arrives,
 * provided the adapter exists and a book is selected.
 */
package com.branelia.library;

import java.util.HashMap;
import java.util.Map;

import com.branelia.analytics.Analytics;
import com.branelia.event.IntegerObserver3;

class SceneStatListener implements IntegerObserver3 {

	final BookListActivity activity;

	SceneStatListener(BookListActivity activity) {
		this.activity = activity;
	}

	public void onSceneStatus(Integer status) {
		if (status == 0 && activity.bookAdapter != null
				&& activity.selectedBook != null) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("id", activity.selectedBook.sceneId + "");
			Analytics.getInstance().logEvent("fx_ac3", map);
			// Clearing selectedBook makes the event fire once per selection; later 0 statuses do
			// nothing until another book is selected.
			activity.selectedBook = null;
		}
	}

	@Override
	public void notify(Integer o) {
		onSceneStatus(o);
	}

}
