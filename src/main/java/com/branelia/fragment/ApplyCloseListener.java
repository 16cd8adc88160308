/*
 * Click handler that closes the join-application fragment, passing Activity.RESULT_CANCELED to
 * closeSelf.
 */
package com.branelia.fragment;

import android.app.Activity;
import android.view.View;

class ApplyCloseListener implements View.OnClickListener {
	final GroupApplyForJoinFragment fragment;
	
	ApplyCloseListener(GroupApplyForJoinFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.closeSelf(Activity.RESULT_CANCELED);
	}
}
