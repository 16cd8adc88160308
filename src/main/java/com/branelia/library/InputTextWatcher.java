/*
 * Watches the chat input, only in a child chat. Any text calls updateSendButton(false) and sets
 * hasMoreIcons. Empty text calls updateSendButton(true) and clears hasMoreIcons, which
 * ChatSendClickListener reads.
 */
package com.branelia.library;

import android.text.Editable;
import android.text.TextWatcher;

class InputTextWatcher implements TextWatcher {
	final ChatBaseActivity activity;
	
	InputTextWatcher(ChatBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if(activity.isChildChat()) {
			if(s != null && s.length() > 0) {
				activity.updateSendButton(false);
				activity.hasMoreIcons=true;
			} else {
				activity.updateSendButton(true);
				activity.hasMoreIcons=false;
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
