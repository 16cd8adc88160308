package com.branelia.library;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Typed text turns the more button into the send button (sending = true); an empty box turns it
 * back.
 */
class ChatInputWatcher implements TextWatcher {
	final ChatActivity activity;

	ChatInputWatcher(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		boolean hasText = s != null && s.length() > 0;
		activity.updateSendButton(!hasText);
		activity.sending = hasText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
