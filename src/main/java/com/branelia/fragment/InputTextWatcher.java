package com.branelia.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Switches the chat button between the more panel (empty input) and sending (text typed).
 */
class InputTextWatcher implements TextWatcher {
	final GroupChatFragment fragment;

	InputTextWatcher(GroupChatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		boolean hasText = s != null && s.length() > 0;
		fragment.setSendMode(!hasText);
		fragment.sendMode = hasText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
