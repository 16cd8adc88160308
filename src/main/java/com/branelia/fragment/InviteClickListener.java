/*
 * Click handler on an invite button in AttentionChildrenAdapter rows. It invites the bound child
 * through the adapter, with 0 as the second argument.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.network.model.HDChildrenModel;

class InviteClickListener implements View.OnClickListener {
	final AttentionChildrenAdapter adapter;
	final HDChildrenModel model;
	
	InviteClickListener(AttentionChildrenAdapter adapter, HDChildrenModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(android.view.View v) {
		adapter.inviteChild(model.childrenId,0);
	}
}
