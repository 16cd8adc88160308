package com.branelia.fragment;

import android.view.View;

import com.branelia.library.ChildrenSpaceActivity;

/**
 * Same target as RankAvatarClickListener: the position is captured at creation and looked up in
 * rankItems on each click.
 */
class RankAvatarClickListener2 implements View.OnClickListener {
    final MedalRankAdapter adapter;
    final int position;

    RankAvatarClickListener2(MedalRankAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ChildrenSpaceActivity.launch(adapter.fragment.getActivity(), true,adapter.fragment.rankItems.get(position).userid);
    }
}
