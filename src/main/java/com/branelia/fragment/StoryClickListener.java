/*
 * Opens WatchTvActivity with the title, sceneId and version of the message's story model when a
 * scene bubble is tapped; it needs a non-null story model.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.WatchTvActivity;
import com.branelia.network.model.GroupMessageModel;

class StoryClickListener implements View.OnClickListener{
    final ChatMessageAdapter adapter;
    final GroupMessageModel model;

    StoryClickListener(ChatMessageAdapter adapter, GroupMessageModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        WatchTvActivity.launchWithType(adapter.context, model.getStoryModel().title, model.getStoryModel().sceneId, model.getStoryModel().version);
    }
}
