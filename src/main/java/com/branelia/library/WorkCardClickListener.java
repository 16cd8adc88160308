/*
 * Opens WorkDetailActivity through start2 with the mixvideoId of the message's work model, read
 * when the card is clicked rather than at bind time.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.network.model.ChildMessageModel;

class WorkCardClickListener  implements View.OnClickListener
{
	final ChatMessageAdapter adapter;
	final ChildMessageModel model;

	WorkCardClickListener(ChatMessageAdapter adapter,ChildMessageModel model)
	{
		super();
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		WorkDetailActivity.start2(adapter.context, model.getWorkModel().mixvideoId);
	}
	
}
