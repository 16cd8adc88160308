/*
 * Click handler for the VIP avatar layout in an invite row. It opens ChildrenSpaceActivity for the
 * bound child's childrenId, passing false and the adapter's context.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.ChildrenSpaceActivity;
import com.branelia.network.model.HDChildrenModel;

class ChildCrownClickListener implements View.OnClickListener {
	final AttentionChildrenAdapter adapter;
	final HDChildrenModel model;
	
	ChildCrownClickListener(AttentionChildrenAdapter adapter, HDChildrenModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(android.view.View v) {
		ChildrenSpaceActivity.launchById(adapter.context, false, model.childrenId);
	}
}
