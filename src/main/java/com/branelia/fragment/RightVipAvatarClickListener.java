/*
 * Opens the sender's space screen with the message's fromchildrenid when the framed right-side
 * avatar is tapped.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.ChildrenSpaceActivity;
import com.branelia.network.model.GroupMessageModel;

class RightVipAvatarClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    final GroupMessageModel model;

    RightVipAvatarClickListener(ChatMessageAdapter adapter, GroupMessageModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        ChildrenSpaceActivity.launchById(adapter.fragment.getActivity(), false, model.fromchildrenid);
    }
}
