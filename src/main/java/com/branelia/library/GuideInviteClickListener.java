/*
 * Reads the invite code from the given input, trimmed of surrounding whitespace. A non-empty code
 * goes to submitProfile. Blank or whitespace-only input only shows a prompt toast.
 */
package com.branelia.library;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

class GuideInviteClickListener implements View.OnClickListener {
	final GuideActivity activity;
	final EditText inviteInput;

	GuideInviteClickListener(GuideActivity activity, EditText inviteInput) {
		this.activity = activity;
		this.inviteInput = inviteInput;
	}

	@Override
	public void onClick(View v) {
		String inviteCode = inviteInput.getText().toString().trim();
		if (!TextUtils.isEmpty(inviteCode)) {
			activity.submitProfile(inviteCode);
		} else {
			activity.showToast("请输入推荐人ID");
		}
	}
}
