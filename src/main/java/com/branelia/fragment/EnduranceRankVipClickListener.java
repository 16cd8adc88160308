/*
 * Opens ChildrenSpaceActivity for the tapped VIP avatar's user, looking up userid in the
 * fragment's rankModels at click time by the position captured at bind.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.ChildrenSpaceActivity;

class EnduranceRankVipClickListener implements View.OnClickListener {

	final EnduranceRankAdapter adapter;

	final int position;

	EnduranceRankVipClickListener(EnduranceRankAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		ChildrenSpaceActivity.launch(adapter.fragment.getActivity(), true, adapter.fragment.rankModels.get(position).userid);
	}

}
