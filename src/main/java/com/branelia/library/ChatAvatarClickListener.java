/*
 * Click listener for the left VIP avatar layout; it opens ChildrenSpaceActivity from the adapter's
 * activity for the message sender's id, fromchildrenid.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.network.model.ChildMessageModel;

class ChatAvatarClickListener    implements View.OnClickListener
{
	
	final ChatMessageAdapter adapter;
	final ChildMessageModel model;

	ChatAvatarClickListener(final ChatMessageAdapter adapter,ChildMessageModel model)
	{
		super();
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		ChildrenSpaceActivity.launch(adapter.activity, false, model.fromchildrenid);
	}
	
}
