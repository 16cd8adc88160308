/*
 * Click handler for a plain avatar in the fans invite list. It opens ChildrenSpaceActivity for the
 * bound child's id, passing false and the adapter's context.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.ChildrenSpaceActivity;
import com.branelia.network.model.HDChildrenModel;

class FansAvatarClickListener implements View.OnClickListener {
	final FansChildrenAdapter adapter;
	final HDChildrenModel model;
	
	FansAvatarClickListener(FansChildrenAdapter adapter, HDChildrenModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(android.view.View v) {
		ChildrenSpaceActivity.launchById(adapter.context, false, model.childrenId);
	}
}
