/*
 * Opens the full children list of a homework entry, passing all of childrenlist and not only the
 * five avatars the row shows.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.GroupMoreChildrenActivity;
import com.branelia.network.model.GroupChatLearnModel;

class MoreChildrenClickListener implements View.OnClickListener {
	final GroupChatLearnAdapter adapter;
	final GroupChatLearnModel model;

	MoreChildrenClickListener(GroupChatLearnAdapter a, GroupChatLearnModel m) {
		this.adapter = a;
		this.model = m;
	}

	@Override
	public void onClick(View v) {
		GroupMoreChildrenActivity.launch(adapter.context, model.childrenlist);
	}
}
