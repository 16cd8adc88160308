/*
 * Click handler for the plain avatar in an invite row. It launches ChildrenSpaceActivity by the
 * stored child's childrenId, passing false, from the adapter's context.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.ChildrenSpaceActivity;
import com.branelia.network.model.HDChildrenModel;

class ChildSpaceClickListener implements View.OnClickListener {
	final AttentionChildrenAdapter adapter;
	final HDChildrenModel model;
	
	ChildSpaceClickListener(AttentionChildrenAdapter adapter, HDChildrenModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(android.view.View v) {
		ChildrenSpaceActivity.launchById(adapter.context, false, model.childrenId);
	}
}
