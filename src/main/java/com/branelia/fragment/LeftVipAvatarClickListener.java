/*
 * Opens the sender's space screen with the message's fromchildrenid when the framed left avatar of
 * a member with a VIP level is tapped.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.ChildrenSpaceActivity;
import com.branelia.network.model.GroupMessageModel;

class LeftVipAvatarClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    final GroupMessageModel model;

    LeftVipAvatarClickListener(ChatMessageAdapter adapter, GroupMessageModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View arg0) {
        ChildrenSpaceActivity.launchById(adapter.fragment.getActivity(), false, model.fromchildrenid);
    }
}
