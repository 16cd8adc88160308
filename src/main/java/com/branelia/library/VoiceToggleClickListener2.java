/*
 * Toggles chat input between typing and voice recording, based on whether the edit box is shown.
 * Going to voice clears the text, hides the box and keyboard, and shows the record controls. Going
 * back reverses this and opens the keyboard. Both ways close the more, face keyboard and face
 * layouts.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.util.KeyboardUtils;
import com.belbebex.guaeng.R;

class VoiceToggleClickListener2 implements View.OnClickListener {
	final ChatBaseActivity activity;
	
	VoiceToggleClickListener2(ChatBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.inputEdit.isShown()) {
			// Clearing the text fires InputTextWatcher, which in a child chat clears hasMoreIcons.
			activity.inputEdit.setText("");
			activity.inputEdit.setVisibility(View.GONE);
			activity.recordButton.setVisibility(View.VISIBLE);
			activity.recordLayout.setVisibility(View.VISIBLE);
			activity.voiceIcon.setImageResource(R.drawable.chat_input);
			activity.moreLayout.setVisibility(View.GONE);
			KeyboardUtils.hideKeyboard(activity);
		} else {
			activity.inputEdit.setVisibility(View.VISIBLE);
			activity.recordButton.setVisibility(View.GONE);
			activity.recordLayout.setVisibility(View.GONE);
			activity.moreLayout.setVisibility(View.GONE);
			activity.voiceIcon.setImageResource(R.drawable.voice_img);
			KeyboardUtils.showKeyboard(activity);
		}
		activity.faceKeyboard.setVisibility(View.GONE);
		activity.faceLayout.setVisibility(View.GONE);
	}
}
