/*
 * Observer for integer events from the collected stories page. On type 0, with an adapter and a
 * selected story present, it logs an fx_ac3 analytics event carrying that story's id.
 */
package com.branelia.library;

import java.util.HashMap;
import java.util.Map;

import com.branelia.analytics.Analytics;
import com.branelia.event.IntegerObserver3;

class StoryCollectCallback implements IntegerObserver3 {

	final CollectStoryActivity activity;
	
	StoryCollectCallback(CollectStoryActivity activity) {
		this.activity = activity;
	}
	
	public void handleEvent(Integer type) {

		//调整阅读过故事列表-fx_ac3(收藏页面)
		if (type == 0) {
			if (activity.adapter != null) {
				//获取当前故事
				if (activity.selectedStory != null) {
					Map<String, String> params = new HashMap<String, String>();
					params.put("id", String.valueOf(activity.selectedStory.sceneId));
					// selectedStory is cleared right after this, so each selection is logged at
					// most once.
					Analytics.getInstance().onEvent("fx_ac3", params);
					//将selectStory至null
					activity.selectedStory = null;
				}
			}
		}
	}

	@Override
	public void notify(Integer object) {
		handleEvent(object);
	}

}
