package com.branelia.fragment;

import android.view.View;

import com.branelia.network.model.HDRankModel;

/**
 * Follow-button handler for a recommended user: isFocus, read at click time, picks removeFocus2 or
 * addFocus2 on the fragment, whose callbacks flip the flag on success.
 */
class CommendFriendFollowClickListener implements View.OnClickListener {
	
	final CommendFriendAdapter adapter;
	final HDRankModel model;
	
	CommendFriendFollowClickListener(final CommendFriendAdapter adapter, final HDRankModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		if (model.isFocus) {
			adapter.fragment.removeFocus2(model);
		} else {
			adapter.fragment.addFocus2(model);
		}
	}
}
