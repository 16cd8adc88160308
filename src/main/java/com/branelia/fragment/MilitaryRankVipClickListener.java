/*
 * Click handler for the VIP avatar frame. Like the plain avatar listener, it opens
 * ChildrenSpaceActivity for the user at the stored position in rankModels.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.ChildrenSpaceActivity;

class MilitaryRankVipClickListener implements View.OnClickListener {
    final MilitaryRankAdapter adapter;
    final int position;

    MilitaryRankVipClickListener(MilitaryRankAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ChildrenSpaceActivity.launch(adapter.fragment.getActivity(), true, adapter.fragment.rankModels.get(position).userid);
    }
}
