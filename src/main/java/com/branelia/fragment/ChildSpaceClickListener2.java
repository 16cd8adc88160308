/*
 * Opens the space of the child who posted a homework entry, passing the adapter's context, false
 * and the entry's fromchildrenid to ChildrenSpaceActivity.launchById.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.ChildrenSpaceActivity;
import com.branelia.network.model.GroupChatLearnModel;

class ChildSpaceClickListener2 implements View.OnClickListener {
	final GroupChatLearnAdapter adapter;
	final GroupChatLearnModel model;

	ChildSpaceClickListener2(GroupChatLearnAdapter a, GroupChatLearnModel m) {
		this.adapter = a;
		this.model = m;
	}

	@Override
	public void onClick(View v) {
		ChildrenSpaceActivity.launchById(adapter.context, false, model.fromchildrenid);
	}
}
