/*
 * Forwards a word tapped in a caption text view to the adapter's listener; when no listener is set
 * the tap is ignored.
 */
package com.branelia.adapter;

import com.branelia.widget.HDCaptionTextView.CaptionTextClicker;

class CaptionTextClickListener implements CaptionTextClicker {

	final CaptionListAdapter adapter;
	
	CaptionTextClickListener(CaptionListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onTextClicker(String word) {

		if (adapter.listener != null) {
			adapter.listener.onCaptionSelected(word);
		}
	}
}
