/*
 * Click handler on a fans row's invite button. It asks the adapter to invite the bound child,
 * passing 0 as the second argument.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.network.model.HDChildrenModel;

class FansInviteClickListener implements View.OnClickListener {
	final FansChildrenAdapter adapter;
	final HDChildrenModel model;
	
	FansInviteClickListener(FansChildrenAdapter adapter, HDChildrenModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(android.view.View v) {
		adapter.inviteChild(model.childrenId,0);
	}
}
