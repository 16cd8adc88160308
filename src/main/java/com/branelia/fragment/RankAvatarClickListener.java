package com.branelia.fragment;

import android.view.View;

import com.branelia.library.ChildrenSpaceActivity;

/**
 * Opens the ranked user's space. The position is fixed when the listener is made, so it must still
 * index rankItems at click time.
 */
class RankAvatarClickListener implements View.OnClickListener {
    final MedalRankAdapter adapter;
    final int position;

    RankAvatarClickListener(MedalRankAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Reads rankItems on the click, not at bind time, so the user comes from the list as it
        // stands then.
        ChildrenSpaceActivity.launch(adapter.fragment.getActivity(), true, adapter.fragment.rankItems.get(position).userid);
    }
}
