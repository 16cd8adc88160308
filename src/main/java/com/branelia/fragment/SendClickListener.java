/*
 * Send button handler whose action depends on the fragment's sendMode flag. It either sends the
 * trimmed input text as a type-2 message, or hides the keyboard and opens the more panel with the
 * text field showing.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.util.KeyboardUtils;

class SendClickListener implements View.OnClickListener {

	final GroupChatFragment fragment;
	
	SendClickListener(GroupChatFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public void onClick(View v) {
		if (fragment.sendMode) {
			String content = fragment.inputEdit.getText().toString().trim();
			// The tag is reset before sending, but the text itself is cleared only once
			// SendMessageCallback reports success.
			fragment.inputEdit.setTag("");
			// 2: 文字消息
			fragment.sendMessage(2,content);
		} else {
			KeyboardUtils.hideKeyboard(fragment.getActivity());
			fragment.moreLayout.setVisibility(View.VISIBLE);
			fragment.faceLayout.setVisibility(View.GONE);
			fragment.recordButton.setVisibility(View.GONE);
			fragment.inputEdit.setVisibility(View.VISIBLE);
		}
	}
}
