/*
 * Click handler for a ranking row's plain avatar. It opens ChildrenSpaceActivity for the userid of
 * the model at the captured position, which is looked up in rankModels at tap time.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.ChildrenSpaceActivity;

class RankAvatarClickListener3 implements  View.OnClickListener {

	final RankAdapter adapter;
	final int position;

	RankAvatarClickListener3(RankAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		ChildrenSpaceActivity.launch(adapter.fragment.getActivity(), true,
												adapter.fragment.rankModels
														 .get(this.position).userid);
	}
}
