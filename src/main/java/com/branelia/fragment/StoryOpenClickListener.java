/*
 * Opens the story of a homework entry for watching, passing the title, sceneId and version of the
 * entry's story model to WatchTvActivity.launchWithType with the adapter's context.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.WatchTvActivity;
import com.branelia.network.model.GroupChatLearnModel;

class StoryOpenClickListener implements View.OnClickListener {
	final GroupChatLearnAdapter adapter;
	final GroupChatLearnModel model;

	StoryOpenClickListener(GroupChatLearnAdapter a, GroupChatLearnModel m) {
		this.adapter = a;
		this.model = m;
	}

	@Override
	public void onClick(View v) {
		WatchTvActivity.launchWithType(adapter.context,model.getStoryModel().title, model.getStoryModel().sceneId, model.getStoryModel().version);
	}
}
