/*
 * Retry button for a failed group-list refresh; it calls loadChildren with true, as a pull-down
 * does.
 */
package com.branelia.fragment;

import android.view.View;

class GroupAttentionRetryClickListener implements View.OnClickListener {
	
	final GroupAttentionListCallback owner;
	
	GroupAttentionRetryClickListener(final GroupAttentionListCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.fragment.loadChildren(true);
	}
}
