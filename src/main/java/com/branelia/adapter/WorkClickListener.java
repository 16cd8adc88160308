/*
 * Row click handler, attached by ChildMessageAdapter only while titles are shown, that opens
 * WorkDetailActivity through start2 with the message's mixvideoId from the adapter's activity.
 */
package com.branelia.adapter;

import android.view.View;

import com.branelia.library.WorkDetailActivity;
import com.branelia.network.model.ChildMessageModel;

class WorkClickListener implements View.OnClickListener {

	final ChildMessageAdapter adapter;
	
	final ChildMessageModel message;
	
	WorkClickListener(ChildMessageAdapter whichAdapter,ChildMessageModel msg) {
	     adapter = whichAdapter;
	     message = msg;
	}
	
	@Override
	public void onClick(View v) {
		
		WorkDetailActivity.start2(adapter.activity, message.mixvideoId);
	}
	
	
}
