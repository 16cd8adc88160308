/*
 * Click listener for the right plain avatar, avatar01; it opens ChildrenSpaceActivity for the
 * message's fromchildrenid through the adapter's activity.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.network.model.ChildMessageModel;

class	ChatNameClickListener  implements View.OnClickListener
{
	final ChatMessageAdapter adapter;
	final ChildMessageModel model;

	ChatNameClickListener(final ChatMessageAdapter adapter,ChildMessageModel model)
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
