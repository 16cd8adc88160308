/*
 * Click handler for a ranking row's VIP avatar layout. Like the plain-avatar handler, it opens
 * ChildrenSpaceActivity for the userid at the captured position, read from rankModels at tap time.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.ChildrenSpaceActivity;

class RankItemClickListener implements View.OnClickListener {

	final RankAdapter adapter;
	final int position;

	RankItemClickListener (RankAdapter adapter, int position)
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
