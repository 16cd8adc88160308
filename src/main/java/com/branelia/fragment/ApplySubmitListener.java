/*
 * Click handler that copies the trimmed input text into fragment.reason and then calls
 * submitApply.
 */
package com.branelia.fragment;

import android.view.View;

class ApplySubmitListener implements View.OnClickListener {
	final GroupApplyForJoinFragment fragment;
	
	ApplySubmitListener(GroupApplyForJoinFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.reason = fragment.inputEdit.getText().toString().trim();
		// Input that is empty after trimming falls back to fragment.hint, so a blank field still
		// submits a reason.
		if (fragment.reason == null || fragment.reason.length() <= 0) {
			fragment.reason = fragment.hint;
		}
		fragment.submitApply();
	}
}
