/*
 * Opens the sender's space screen with the message's fromchildrenid when the plain avatar on the
 * current user's own right-side bubble is tapped.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.ChildrenSpaceActivity;
import com.branelia.network.model.GroupMessageModel;

class RightAvatarClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    final GroupMessageModel model;

    RightAvatarClickListener(ChatMessageAdapter adapter, GroupMessageModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View arg0) {
        ChildrenSpaceActivity.launchById(adapter.fragment.getActivity(), false, model.fromchildrenid);
    }
}
