package com.branelia.fragment;

import android.view.View;

import com.branelia.library.ChildrenSpaceActivity;
import com.branelia.network.model.HDRankModel;

/**
 * Tapping a recommended user's plain avatar launches ChildrenSpaceActivity for the captured
 * model's userid, with the same arguments as the vip layout listener.
 */
class CommendFriendSpaceClickListener implements View.OnClickListener {
	
	final CommendFriendAdapter adapter;
	final HDRankModel model;
	
	CommendFriendSpaceClickListener(final CommendFriendAdapter adapter, final HDRankModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		ChildrenSpaceActivity.launch(adapter.fragment.getActivity(), false, model.userid);
	}
}
