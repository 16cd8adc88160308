/*
 * Play-button handler for a caption row: when a listener is present it marks the row's caption as
 * listening, redraws the list, then asks the listener to show the caption icon on the play button.
 */
package com.branelia.adapter;

import android.view.View;

class ListenClickListener implements View.OnClickListener {

	final CaptionListAdapter adapter;
	
	final CaptionViewHolder holder;
	
	ListenClickListener(CaptionListAdapter adapter,CaptionViewHolder holder) {
		this.adapter = adapter;
    	this.holder = holder;
	}
	
	@Override
	public void onClick(View v) {
		
		if (adapter.listener != null) {
			holder.caption.isListening = true;
			adapter.notifyDataSetChanged();
			adapter.listener.showCaptionIcon(holder.caption, holder.playButton);
		}
	}

}
