package com.branelia.fragment;

import android.view.View;

import com.branelia.library.ChildrenSpaceActivity;
import com.branelia.network.model.HDRankModel;

/**
 * Tapping a recommended user's vip avatar layout launches ChildrenSpaceActivity for the userid of
 * the model captured when bindItem created this listener.
 */
class CommendFriendAvatarClickListener implements View.OnClickListener {
	
	final CommendFriendAdapter adapter;
	final HDRankModel model;
	
	CommendFriendAvatarClickListener(final CommendFriendAdapter adapter, final HDRankModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		ChildrenSpaceActivity.launch(adapter.fragment.getActivity(), false, model.userid);
	}
}
