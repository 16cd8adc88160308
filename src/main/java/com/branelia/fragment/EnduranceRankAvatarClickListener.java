/*
 * Opens ChildrenSpaceActivity for the user of the ranked row whose plain avatar was tapped,
 * looking up userid in rankModels at click time by the position captured at bind.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.ChildrenSpaceActivity;

class EnduranceRankAvatarClickListener implements View.OnClickListener {

	final EnduranceRankAdapter adapter;

	final int position;

	EnduranceRankAvatarClickListener(EnduranceRankAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		ChildrenSpaceActivity.launch(adapter.fragment.getActivity(), true, adapter.fragment.rankModels.get(position).userid);
	}
}
