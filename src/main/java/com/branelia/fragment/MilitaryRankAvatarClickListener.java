/*
 * Avatar click handler that opens ChildrenSpaceActivity for the ranked user; the row position is
 * fixed when the listener is made and is looked up in rankModels only on click.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.ChildrenSpaceActivity;

class MilitaryRankAvatarClickListener implements View.OnClickListener {
    final MilitaryRankAdapter adapter;
    final int position;

    MilitaryRankAvatarClickListener(MilitaryRankAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ChildrenSpaceActivity.launch(adapter.fragment.getActivity(), true, adapter.fragment.rankModels.get(position).userid);
    }
}
