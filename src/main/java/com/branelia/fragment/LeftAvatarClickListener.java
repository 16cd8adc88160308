/*
 * Opens the sender's space screen with the message's fromchildrenid when the plain left avatar is
 * tapped, using the fragment's activity and a false flag.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.ChildrenSpaceActivity;
import com.branelia.network.model.GroupMessageModel;

class LeftAvatarClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    /**
     * The message is captured when the row is bound; getView replaces this listener on every
     * rebind.
     */
    final GroupMessageModel model;

    LeftAvatarClickListener(ChatMessageAdapter adapter, GroupMessageModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View arg0) {
        ChildrenSpaceActivity.launchById(adapter.fragment.getActivity(), false, model.fromchildrenid);
    }
}
