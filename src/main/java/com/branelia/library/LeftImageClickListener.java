/*
 * Shows a left-side picture message in an HDShowImgDialog, passing the message content as its
 * source and centring it over the title bar.
 */
package com.branelia.library;

import android.view.Gravity;
import android.view.View;

import com.branelia.network.model.ChildMessageModel;
import com.branelia.widget.HDShowImgDialog;
import com.belbebex.guaeng.R;

class LeftImageClickListener implements View.OnClickListener
{
	final ChatMessageAdapter adapter;
	final ChildMessageModel model;

	LeftImageClickListener(ChatMessageAdapter adapter,ChildMessageModel model)
	{
		this.adapter = adapter;
		this.model = model;
	}
	@Override
	public void onClick(View v) {
	    // The adapter's context must be a ChatActivity, or this cast throws.
	    final View view = ((ChatActivity)adapter.context).findViewById(R.id.title_bar);
		HDShowImgDialog dialog = new HDShowImgDialog(adapter.context,model.content);
		dialog.showAtLocation(view, Gravity.CENTER, 0, 0);
	}
}
