/*
 * Toggles the chat input bar between text entry and voice recording on each click. Whether the
 * text field is currently shown decides which mode is active.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.util.KeyboardUtils;
import com.belbebex.guaeng.R;

class ChatVoiceToggleListener implements View.OnClickListener {
	final GroupChatFragment fragment;
	
	ChatVoiceToggleListener(GroupChatFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(android.view.View v) {
        // Switching to voice clears any typed text, swaps in the record controls, changes the icon
        // and hides the keyboard. Switching back reverses this and shows the keyboard; the more
        // panel is hidden either way.
        if (fragment.inputEdit.isShown() == true) {
            fragment.inputEdit.setText("");
            fragment.inputEdit.setVisibility(View.GONE);
            fragment.recordButton.setVisibility(View.VISIBLE);
            fragment.recordLayout.setVisibility(View.VISIBLE);
            fragment.voiceIcon.setImageResource(R.drawable.chat_input);
            fragment.moreLayout.setVisibility(View.GONE);
            KeyboardUtils.hideKeyboard(fragment.getActivity());
        } else {
            fragment.inputEdit.setVisibility(View.VISIBLE);
            fragment.recordButton.setVisibility(View.GONE);
            fragment.recordLayout.setVisibility(View.GONE);
            fragment.moreLayout.setVisibility(View.GONE);
            fragment.voiceIcon.setImageResource(R.drawable.voice_img);
            KeyboardUtils.showKeyboard(fragment.getActivity());
        }
        // The face panel is hidden in both modes.
        fragment.faceLayout.setVisibility(View.GONE);
	}
}
