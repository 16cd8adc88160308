/*
 * Click listener for the left plain avatar; like the other avatar listeners, it opens
 * ChildrenSpaceActivity for the message's fromchildrenid.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.network.model.ChildMessageModel;

class ChildSpaceClickListener implements View.OnClickListener
{
	final ChatMessageAdapter adapter;
	final ChildMessageModel model;

	ChildSpaceClickListener(ChatMessageAdapter adapter,ChildMessageModel model)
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
