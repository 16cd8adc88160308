/*
 * Send-button handler: sends the trimmed input as a type 2 message. In a child chat with nothing
 * typed, it hides the keyboard and opens the more panel instead.
 */
package com.branelia.library;

import android.text.TextUtils;
import android.view.View;

import com.branelia.util.KeyboardUtils;
import com.branelia.util.StringUtils;
import com.belbebex.guaeng.R;

class ChatSendClickListener implements View.OnClickListener {
	final ChatBaseActivity activity;
	
	ChatSendClickListener(ChatBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// hasMoreIcons comes from InputTextWatcher. Input of only spaces sets it, then trims to
		// empty, so the toast shows.
		if ((!activity.isChildChat()) || activity.hasMoreIcons) {
			String content = activity.inputEdit.getText().toString().trim();
			if (TextUtils.isEmpty(content)) {
				activity.showToast(StringUtils.getStringRes(R.string.app_str1065));
			} else {
				activity.sendMessage(2, content);
			}
		} else {
			KeyboardUtils.hideKeyboard(activity);
			activity.moreLayout.setVisibility(View.VISIBLE);
			activity.faceKeyboard.setVisibility(View.GONE);
		}
	}
}
