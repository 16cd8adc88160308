/*
 * Retry action on the empty view built after a failed refresh; it reloads the homework list from
 * the start.
 */
package com.branelia.fragment;

import android.view.View;

class EmptyViewRetryClickListener implements View.OnClickListener {
	final GroupChatLearnResponseCallback parentCallback;
	
	EmptyViewRetryClickListener(GroupChatLearnResponseCallback parent) {
		this.parentCallback = parent;
	}

	@Override
	public void onClick(View v) {
		parentCallback.fragment.loadLearnList(true);
	}
}
