/*
 * Click listener for the right VIP avatar layout; it opens ChildrenSpaceActivity for the message's
 * fromchildrenid, whichever photo the row shows.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.network.model.ChildMessageModel;

class ChatBubbleClickListener implements View.OnClickListener
{
	final ChatMessageAdapter adapter;
	final ChildMessageModel model;

	ChatBubbleClickListener(final ChatMessageAdapter adapter,ChildMessageModel model)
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
