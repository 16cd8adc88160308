/*
 * Click handler for the VIP avatar layout in a fans row. It opens ChildrenSpaceActivity for that
 * child's childrenId with false, from the adapter's context.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.ChildrenSpaceActivity;
import com.branelia.network.model.HDChildrenModel;

class FansCrownClickListener implements View.OnClickListener {
	final FansChildrenAdapter adapter;
	final HDChildrenModel model;

	FansCrownClickListener(FansChildrenAdapter adapter, HDChildrenModel model) {
		this.adapter = adapter;
		this.model = model;
	}
	
	@Override
	public void onClick(View v) {
		ChildrenSpaceActivity.launchById(adapter.context, false, model.childrenId);
	}
}
