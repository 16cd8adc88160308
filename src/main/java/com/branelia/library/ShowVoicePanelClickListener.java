/*
 * On click, shows the face keyboard and face layout and hides the more panel and soft keyboard. It
 * also returns from record mode to text input: edit box shown, record controls hidden, voice icon
 * reset.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.util.KeyboardUtils;
import com.belbebex.guaeng.R;

class ShowVoicePanelClickListener implements View.OnClickListener {
	final ChatBaseActivity activity;
	
	ShowVoicePanelClickListener(ChatBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.faceKeyboard.setVisibility(View.VISIBLE);
		activity.faceLayout.setVisibility(View.VISIBLE);
		activity.moreLayout.setVisibility(View.GONE);
		KeyboardUtils.hideKeyboard(activity);
		activity.inputEdit.setVisibility(View.VISIBLE);
		activity.recordButton.setVisibility(View.GONE);
		activity.recordLayout.setVisibility(View.GONE);
		activity.voiceIcon.setImageResource(R.drawable.voice_img);
	}
}
